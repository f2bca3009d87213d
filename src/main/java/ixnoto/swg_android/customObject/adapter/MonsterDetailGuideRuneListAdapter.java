/*
 * Builds the rows of a rune setup table with no ad rows. Position 0 is a header row, and every
 * other position is a numbered entry that shows its provider. Each call inflates a new row and
 * fills its set and attribute text from the item at that position. Positions 1 and up also change
 * the row's typeface and add the provider text, which the header leaves out.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.object.MonsterDetailRuneGuideObject;

/**
 * 符文配置列表用的adapter
 */
public class MonsterDetailGuideRuneListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MonsterDetailRuneGuideObject> arrayList;

    public MonsterDetailGuideRuneListAdapter(Context context, List<MonsterDetailRuneGuideObject> arrayList) {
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


        // Every position, including the header, uses the same cell layout, and only the code below
        // tells them apart.
        convertView2 = inflater.inflate(R.layout.cell_monster_detail_rune_guide, null);

        Holder holder = new Holder();

        holder.textViewRuneNumber = (TextView) convertView2.findViewById(R.id.TextView_monster_detail_guide_rune_number);

        holder.textViewRuneSet = (TextView) convertView2.findViewById(R.id.TextView_monster_detail_guide_rune_set);
        // The header row also reads its set and attribute text from item 0, so the first list
        // entry supplies the column titles.
        holder.textViewRuneSet.setText(arrayList.get(position).getRuneSet());

        holder.textViewRuneAttr = (TextView) convertView2.findViewById(R.id.TextView_monster_detail_guide_rune_attr);
        holder.textViewRuneAttr.setText(arrayList.get(position).getRuneAttr());

        holder.textViewRuneUsername = (TextView) convertView2.findViewById(R.id.TextView_monster_detail_guide_rune_provider);
        /**
         * 列表第一行用来说明含义，隐藏uploader的显示
         */
        if (position<1){
            holder.textViewRuneUsername.setVisibility(View.GONE);
            holder.textViewRuneNumber.setText("No.");
        }else {
            //非第一行去掉粗体显示
            holder.textViewRuneNumber.setTypeface(null, Typeface.NORMAL);
            holder.textViewRuneSet.setTypeface(null, Typeface.NORMAL);
            holder.textViewRuneAttr.setTypeface(null,Typeface.NORMAL);
            holder.textViewRuneUsername.setText("提供者: " + arrayList.get(position).getRuneProvider());
            // The row number equals the position, so the first entry after the header shows 1.
            holder.textViewRuneNumber.setText(String.valueOf(position));
        }


        return convertView2;
    }

    //复用一个holder
    class Holder {
        TextView textViewRuneNumber;
        TextView textViewRuneSet;
        TextView textViewRuneAttr;
        TextView textViewRuneUsername;
    }
}
