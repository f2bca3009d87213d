package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the two monster grids: page 0 is wake value 2, page 1 wake value 3.
 */
public class MonsterPageAdapter extends FragmentPagerAdapter {

    public MonsterPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        super(fm);
        this.fragmentsList=fragmentsList;
        this.context=context;
    }
    private List<Fragment> fragmentsList;
    private Context context;

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s="";
        switch (position){
            case 0:
                s= context.getResources().getString(R.string.monster_page_wake_2);
                break;
            case 1:
                s= context.getResources().getString(R.string.monster_page_wake_3);
                break;
        }
        return s;
    }
}
