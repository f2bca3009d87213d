package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the news pages: diary, event, news, in that order.
 */
public class NewsPageAdapter extends FragmentPagerAdapter {

    public NewsPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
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
                s= context.getResources().getString(R.string.news_page_diary);
                break;
            case 1:
                s= context.getResources().getString(R.string.news_page_event);
                break;
            case 2:
                s= context.getResources().getString(R.string.news_page_news);
                break;
        }
        return s;
    }
}
