/*
 * Supplies a tabbed pager with a fragment list the caller builds, plus a title for each page.
 * getItem and getCount read straight from that list. getPageTitle maps positions 0 to 7 to fixed
 * string resources, so each title matches a fragment only if the caller adds the fragments in that
 * same order.
 */
package ixnoto.swg_android.customObject.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ixnoto.swg_android.R;

public class TeamPageAdapter extends FragmentPagerAdapter {

    public TeamPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, Context context) {
        super(fm);
        this.fragmentsList=fragmentsList;
        this.context=context;
    }
    private List<Fragment> fragmentsList;
    private Context context;

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance itself. FragmentPagerAdapter calls this only when
        // it does not yet hold a fragment for that page.
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 7 matches no case and gets an empty title, for example position
        // 8 when a ninth fragment is added.
        String s="";
        switch (position){
            case 0:
                s= context.getResources().getString(R.string.team_food);
                break;
            case 1:
                s= context.getResources().getString(R.string.team_arena_def);
                break;
            case 2:
                s= context.getResources().getString(R.string.team_arena_atk);
                break;
            case 3:
                s= context.getResources().getString(R.string.team_giant);
                break;
            case 4:
                s= context.getResources().getString(R.string.team_dragon);
                break;
            case 5:
                s= context.getResources().getString(R.string.team_mat);
                break;
            case 6:
                s= context.getResources().getString(R.string.team_secret);
                break;
            case 7:
                s= context.getResources().getString(R.string.team_map);
                break;
        }
        return s;
    }
}
