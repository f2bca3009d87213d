/*
 * Adapts a list of comment objects to list rows, one row per comment. getView inflates a row only
 * when no recycled view is offered, caches its three TextViews in a Holder stored as the view's
 * tag, and then fills them from the comment at that position.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.object.MonsterDetailCommentCellObject;

/**
 * 魔靈評論列表的adapter: user, date and comment text per row.
 */
public class MonsterDetailCommentListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes to the caller's list show once the adapter is notified.
     */
    private List<MonsterDetailCommentCellObject> arrayList;

    public MonsterDetailCommentListAdapter(Context context, List<MonsterDetailCommentCellObject> arrayList) {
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
        // Positions serve as ids, so an id does not stay with a comment when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled view already carries its Holder tag, which saves three findViewById calls per
        // row.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // applies its layout parameters.
            convertView = inflater.inflate(R.layout.cell_monster_detail_comment, parent, false);
            holder = new Holder();
            holder.textViewUser = (TextView) convertView.findViewById(R.id.TextView_monster_detail_comment_user);
            holder.textViewDate = (TextView) convertView.findViewById(R.id.TextView_monster_detail_comment_date);
            holder.textViewContent = (TextView) convertView.findViewById(R.id.TextView_monster_detail_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MonsterDetailCommentCellObject comment = arrayList.get(position);
        // All three texts are set on every bind, so a recycled row never keeps a previous
        // comment's text.
        holder.textViewUser.setText(comment.getCommentUser());
        holder.textViewDate.setText(comment.getCommentDate());
        holder.textViewContent.setText(comment.getCommentContent());
        return convertView;
    }

    class Holder {
        TextView textViewUser;
        TextView textViewDate;
        TextView textViewContent;
    }
}
