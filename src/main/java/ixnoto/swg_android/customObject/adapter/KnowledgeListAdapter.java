/*
 * Builds the rows of a knowledge list, giving every fifteenth position to a banner ad. Every other
 * position shows the item's title and content text. Each call inflates a new row view, and ad rows
 * take positions inside the list, so the row count is the list size.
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
import ixnoto.swg_android.customObject.object.KnowledgeCellObject;

/**
 * 知识列表的adapter
 */
public class KnowledgeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<KnowledgeCellObject> arrayList;

    public KnowledgeListAdapter(Context context, List<KnowledgeCellObject> arrayList) {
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
        if (position%15 == 0) {
            convertView2 = inflater.inflate(R.layout.cell_news_event_admob, null);

            AdView adView = (AdView) convertView2.findViewById(R.id.AdView_news_event);//找到广告控件
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);//加载要显示的广告

        } else
        {
            convertView2 = inflater.inflate(R.layout.cell_knowledge, null);

            Holder holder = new Holder();
            holder.textViewTitle = (TextView)convertView2.findViewById(R.id.TextView_knowledge_title);
            // Title and content both come from the list item at the same position as the row, with
            // no offset for ad rows.
            holder.textViewTitle.setText(arrayList.get(position).getKnowledgeTitle());

            holder.textViewContent = (TextView)convertView2.findViewById(R.id.TextView_knowledge_content);
            holder.textViewContent.setText(arrayList.get(position).getKnowledgeContent());
        }

        return convertView2;
    }

    //复用一个holder
    class Holder{
        TextView textViewTitle;
        TextView textViewContent;
    }
}
