/*
 * Gives the monster pager two titles, paired by position with the two grid fragments passed in.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the two monster grids: page 0 is wake value 2, page 1 wake value 3.
 */
public class MonsterPageAdapter extends TitledPageAdapter {

    public MonsterPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        // A third fragment would get an empty title, since only two are given.
        super(fm, fragmentsList, context,
                R.string.monster_page_wake_2,
                R.string.monster_page_wake_3);
    }
}
