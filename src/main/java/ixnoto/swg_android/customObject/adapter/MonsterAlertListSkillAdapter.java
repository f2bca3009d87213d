/*
 * Binds an array of strings to single-text rows, with ArrayAdapter writing each element's toString
 * into the given TextView of each row.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ixnoto.swg_android.R;

/**
 * Rows of the leader skill and skill effect choice dialogs, one text per row.
 */
public class MonsterAlertListSkillAdapter extends ArrayAdapter<String> {

    public MonsterAlertListSkillAdapter(Context context, String[] skillArray) {
        super(context, R.layout.cell_alert_list_text, R.id.TextView_alert_list_text, skillArray);
    }
}
