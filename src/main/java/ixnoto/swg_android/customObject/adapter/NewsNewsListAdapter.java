/*
 * Builds the rows of a news list, giving every fifteenth position to a banner ad. Every other
 * position shows a running number, a title and a date. The number subtracts the ad rows above it,
 * so it counts only news rows. The rows numbered 1 to 3 keep the number background from the
 * layout, and the rest get a grey background. Title and date come from the list item at the row's
 * own position.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.object.NewsCellObject;

/**
 * 新闻列表的adapter
 */
public class NewsNewsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsCellObject> arrayList;

    public NewsNewsListAdapter(Context context, List<NewsCellObject> arrayList) {
        inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override       //返回当前listview行数
    public int getCount() {
        return arrayList.size();
    }

    @Override       //返回某一positon对应的实例
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override       //返回某一positon对应的实例ID
    public long getItemId(int position) {
        return position;
    }

    @Override       //每一个位置上加载数据, convertView就是缓存的布局
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = null;

        // 隔15行去一次admob
        if (position % 15 == 0) {
            convertView2 = inflater.inflate(R.layout.cell_news_event_admob, null);

            AdView adView = (AdView) convertView2.findViewById(R.id.AdView_news_event);//找到广告控件
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);//加载要显示的广告

        } else
        {
            convertView2 = inflater.inflate(R.layout.cell_news_news, null);

            Holder holder = new Holder();
            // position / 15 counts the ad rows above this row. For example, position 16 gives 1
            // and shows 15, and position 31 gives 2 and shows 29, so the numbering runs on without
            // gaps.
            int deducter=position/15;//每15行修正序号，减去广告行数
            holder.textViewNumber = (TextView)convertView2.findViewById(R.id.TextView_news_news_number);
            holder.textViewNumber.setText(String.valueOf(position-deducter));

            /**
             * 前几行置顶，其余行序号背景设为灰色
             */
            if (position>3){
                holder.textViewNumber.setBackgroundResource(R.drawable.cell_no_bg_grey);
            }

            holder.textViewTitle = (TextView)convertView2.findViewById(R.id.TextView_news_news_title);
            holder.textViewTitle.setText(arrayList.get(position).getNewsTitle());

            holder.textViewDate = (TextView)convertView2.findViewById(R.id.TextView_news_news_date);
            holder.textViewDate.setText(arrayList.get(position).getNewsDate());
        }

        return convertView2;
    }


    //复用一个holder
    class Holder{
        TextView textViewTitle;
        TextView textViewNumber;
        TextView textViewDate;
    }
}
