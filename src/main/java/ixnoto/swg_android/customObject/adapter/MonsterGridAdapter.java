/*
 * Fills a grid of monster cells from a list of cell objects: each cell shows a picture fetched
 * through the shared Volley image loader and the monster's name. Cells are recycled through a
 * Holder stored as the view tag, and every bind sets both the picture URL and the name, so nothing
 * from a previous monster stays in the cell.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.customObject.object.MonsterGridCellObject;

/**
 * 魔靈圖鑑格子的adapter: the monster picture (loaded by Volley) and name per cell.
 */
public class MonsterGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MonsterGridCellObject> arrayList;

    /**
     * The list is kept by reference; the fragment clears and refills it, then notifies.
     */
    public MonsterGridAdapter(Context context, List<MonsterGridCellObject> arrayList) {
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
        // Positions stand in as ids, which change when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated against the parent so the cell layout's parameters apply, but not attached,
            // since the grid adds the cell itself.
            convertView = inflater.inflate(R.layout.cell_monster_grid, parent, false);
            holder = new Holder();
            holder.imageViewImage = (NetworkImageView) convertView.findViewById(R.id.ImageView_monster_grid_cell_image);
            holder.textViewName = (TextView) convertView.findViewById(R.id.TextView_monster_grid_cell_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A recycled cell cancels its previous request when given the new URL.
        holder.imageViewImage.setImageUrl(arrayList.get(position).getMonsterGridPic(),
                AppController.getInstance().getImageLoader());
        // Set on every bind, like the picture URL, so a recycled cell never keeps an old name.
        holder.textViewName.setText(arrayList.get(position).getMonsterGridName());
        return convertView;
    }

    class Holder {
        NetworkImageView imageViewImage;
        TextView textViewName;
    }
}
