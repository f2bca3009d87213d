/*
 * Fixes the dungeon pager's tab titles by passing four string resources to TitledPageAdapter,
 * which pairs the nth title with the nth fragment.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the dungeon pages. Titles follow the d_type each page sets: 2, 1, 3, 4.
 */
public class DungeonPageAdapter extends TitledPageAdapter {

    public DungeonPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        // The fragment list must follow this order; a fifth fragment would get an empty title.
        super(fm, fragmentsList, context,
                R.string.dungeon_page_type_2,
                R.string.dungeon_page_type_1,
                R.string.dungeon_page_type_3,
                R.string.dungeon_page_type_4);
    }
}
