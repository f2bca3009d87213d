package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the rune pages: max, basic, set, attr, drop, in that order.
 */
public class RunePageAdapter extends FragmentPagerAdapter {

    public RunePageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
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
                s= context.getResources().getString(R.string.rune_page_max);
                break;
            case 1:
                s= context.getResources().getString(R.string.rune_page_basic);
                break;
            case 2:
                s= context.getResources().getString(R.string.rune_page_set);
                break;
            case 3:
                s= context.getResources().getString(R.string.rune_page_attr);
                break;
            case 4:
                s= context.getResources().getString(R.string.rune_page_drop);
                break;
        }
        return s;
    }
}
