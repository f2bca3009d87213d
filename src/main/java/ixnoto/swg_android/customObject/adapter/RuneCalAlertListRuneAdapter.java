/*
 * Adapts a list of rune choices to dialog rows that show an image resource and a name. Rows are
 * recycled through a Holder kept in the view tag, and each bind resets both the picture and the
 * text from the entry at that position.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.object.RuneCalAlertRuneCellObject;

/**
 * 符文選擇清單的adapter: rune picture and set name per row.
 */
public class RuneCalAlertListRuneAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RuneCalAlertRuneCellObject> arrayList;

    /**
     * The list is kept by reference, so entries added after construction are shown too.
     */
    public RuneCalAlertListRuneAdapter(Context context, List<RuneCalAlertRuneCellObject> arrayList) {
        inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they carry no meaning beyond the current order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh row pays for inflation and the two lookups; recycled rows reuse the Holder.
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself.
            convertView = inflater.inflate(R.layout.cell_alert_list_rune, parent, false);
            holder = new Holder();
            holder.imageViewRune = (ImageView) convertView.findViewById(R.id.ImageView_alert_list_rune);
            holder.textViewName = (TextView) convertView.findViewById(R.id.TextView_alert_list_rune);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getRunePic is passed as a drawable resource id, which setImageResource loads on the UI
        // thread.
        holder.imageViewRune.setImageResource(arrayList.get(position).getRunePic());
        holder.textViewName.setText(arrayList.get(position).getRuneName());
        return convertView;
    }

    class Holder {
        ImageView imageViewRune;
        TextView textViewName;
    }
}
