/*
 * Serves as the base for the app's pagers: subclasses pass their title resources in page order,
 * and this class serves fragments and titles by position from the list and the array it keeps.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, titled from string resources given in the same order.
 * A position without a title gets an empty one.
 */
public class TitledPageAdapter extends FragmentPagerAdapter {

    public TitledPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context, int... titles) {
        super(fm);
        this.fragmentsList=fragmentsList;
        this.context=context;
        this.titles=titles;
    }
    private List<Fragment> fragmentsList;
    private Context context;
    private int[] titles;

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
        // Example: with three titles and four fragments, position 3 fails the length check and
        // gets ""; titles past the fragment count are never read.
        return position < titles.length ? context.getResources().getString(titles[position]) : "";
    }
}
