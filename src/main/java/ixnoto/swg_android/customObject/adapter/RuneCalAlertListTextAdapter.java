/*
 * Binds an array of strings to single-text dialog rows, with ArrayAdapter writing each element's
 * toString into the named TextView of the shared row layout.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ixnoto.swg_android.R;

/**
 * Rows of the rune calculator's star, attribute and power choice dialogs, one text per row.
 */
public class RuneCalAlertListTextAdapter extends ArrayAdapter<String> {

    public RuneCalAlertListTextAdapter(Context context, String[] textArray) {
        super(context, R.layout.cell_alert_list_text, R.id.TextView_alert_list_text, textArray);
    }
}
