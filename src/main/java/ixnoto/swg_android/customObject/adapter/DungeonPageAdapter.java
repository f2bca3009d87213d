package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the dungeon pages. Titles follow the d_type each page sets: 2, 1, 3, 4.
 */
public class DungeonPageAdapter extends FragmentPagerAdapter {

    public DungeonPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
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
                s= context.getResources().getString(R.string.dungeon_page_type_2);
                break;
            case 1:
                s= context.getResources().getString(R.string.dungeon_page_type_1);
                break;
            case 2:
                s= context.getResources().getString(R.string.dungeon_page_type_3);
                break;
            case 3:
                s= context.getResources().getString(R.string.dungeon_page_type_4);
                break;
        }
        return s;
    }
}
