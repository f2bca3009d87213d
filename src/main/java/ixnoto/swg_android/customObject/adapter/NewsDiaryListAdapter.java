/*
 * Builds the rows of a diary news list. Position 0 and every fifteenth position are banner ad
 * rows, and the rest show a bracketed date and a title. Each call inflates a new row view, and ad
 * rows take positions inside the list, so the row count stays the list size. Text is read from the
 * list item at the row's own position.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
 * Diary List的adapter
 */
public class NewsDiaryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsCellObject> arrayList;

    public NewsDiaryListAdapter(Context context, List<NewsCellObject> arrayList) {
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

        // Position 0 is handled on its own branch, but 0 % 15 is also 0, so the ad rows fall at 0,
        // 15, 30 and so on.
        if (position == 0) {

            // 第一行给admob
            convertView2 = inflater.inflate(R.layout.cell_news_event_admob, null);

            AdView adView = (AdView) convertView2.findViewById(R.id.AdView_news_event);//找到广告控件
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);//加载要显示的广告

        } else if(position % 15 == 0) {

            // 隔15行去一次admob
            convertView2 = inflater.inflate(R.layout.cell_news_event_admob, null);

            AdView adView = (AdView) convertView2.findViewById(R.id.AdView_news_event);//找到广告控件
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);//加载要显示的广告

        } else
        {
            convertView2 = inflater.inflate(R.layout.cell_news_diary, null);

            Holder holder = new Holder();

            holder.textViewDate = (TextView)convertView2.findViewById(R.id.TextView_news_diary_date);
            // The date is wrapped in full-width brackets. For example, a date string d is shown as
            // 【d】.
            holder.textViewDate.setText("【"+arrayList.get(position).getNewsDate()+"】");

            holder.textViewTitle = (TextView)convertView2.findViewById(R.id.TextView_news_diary_title);
            holder.textViewTitle.setText(arrayList.get(position).getNewsTitle());

            holder.textViewInfo = (TextView)convertView2.findViewById(R.id.TextView_news_diary_info);
            /**
             * position>0时隐藏info
             */
            if (position>0){
                holder.textViewInfo.setVisibility(View.GONE);
            }else {
                //设置加粗
                holder.textViewTitle.setTypeface(null, Typeface.BOLD);
                holder.textViewDate.setTypeface(null, Typeface.BOLD);
            }
        }

        return convertView2;
    }

    class Holder{
        TextView textViewDate;
        TextView textViewTitle;
        TextView textViewInfo;
    }
}
