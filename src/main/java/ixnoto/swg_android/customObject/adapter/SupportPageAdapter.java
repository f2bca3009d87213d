package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the support pages: money (donation), then info.
 */
public class SupportPageAdapter extends FragmentPagerAdapter {

    public SupportPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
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
                s= context.getResources().getString(R.string.support_page_money);
                break;
            case 1:
                s= context.getResources().getString(R.string.support_page_info);
                break;
        }
        return s;
    }
}
