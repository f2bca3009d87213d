/*
 * Passes the rune pager's five tab titles to TitledPageAdapter, which pairs title n with fragment
 * n.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the rune pages: max, basic, set, attr, drop, in that order.
 */
public class RunePageAdapter extends TitledPageAdapter {

    public RunePageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        // A sixth fragment would get an empty title; with fewer fragments the extra titles are
        // never read.
        super(fm, fragmentsList, context,
                R.string.rune_page_max,
                R.string.rune_page_basic,
                R.string.rune_page_set,
                R.string.rune_page_attr,
                R.string.rune_page_drop);
    }
}
