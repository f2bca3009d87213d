/*
 * Supplies the news pager's three tab titles to TitledPageAdapter, which pairs them with fragments
 * by position.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import ixnoto.swg_android.R;

/**
 * Pager over the news pages: diary, event, news, in that order.
 */
public class NewsPageAdapter extends TitledPageAdapter {

    public NewsPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        // Reordering these without reordering the fragment list would mislabel the tabs.
        super(fm, fragmentsList, context,
                R.string.news_page_diary,
                R.string.news_page_event,
                R.string.news_page_news);
    }
}
