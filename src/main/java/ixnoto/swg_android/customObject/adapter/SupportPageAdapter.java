/*
 * Gives the support pager its two tab titles, paired by position with the fragments passed in.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the support pages: money (donation), then info.
 */
public class SupportPageAdapter extends TitledPageAdapter {

    public SupportPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        // Only two titles exist, so any further page gets an empty title.
        super(fm, fragmentsList, context,
                R.string.support_page_money,
                R.string.support_page_info);
    }
}
