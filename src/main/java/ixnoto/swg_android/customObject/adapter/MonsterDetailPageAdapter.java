/*
 * Sets the monster detail pager's three titles; TitledPageAdapter maps title n to fragment n, so
 * the fragment list must follow the same order.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the monster detail pages: guide, basic, growth, in that order.
 */
public class MonsterDetailPageAdapter extends TitledPageAdapter {

    public MonsterDetailPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        // A fourth fragment would get an empty title.
        super(fm, fragmentsList, context,
                R.string.monster_detail_page_guide,
                R.string.monster_detail_page_basic,
                R.string.monster_detail_page_growth);
    }
}
