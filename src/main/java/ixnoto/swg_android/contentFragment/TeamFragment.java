/*
 * Shows team lists for eight maps as swipeable pages, each a TeamListFragment, with sort buttons
 * and an attribute filter in the options menu. The current map, sort order and attribute live in
 * GlobalVariable, and the pages read them when building their requests. Every control first writes
 * its setting there and only then asks currentFragment to reload. Attribute 0 means no filter and
 * reloads through downloadBegin; any other value reloads through downloadWithAttrBegin.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.TeamPageAdapter;
import ixnoto.swg_android.general.GlobalVariable;

public class TeamFragment extends android.support.v4.app.Fragment {


    /**
     * Built over the list from getFragments; its position indexes are the same ones onPageSelected
     * switches on.
     */
    private TeamPageAdapter pageAdapter;
    private ViewPager pager;
    /**
     * The page that reloads when the sort or attribute changes; it follows the selected page and
     * starts at position 2.
     */
    private TeamListFragment currentFragment;
    /**
     * Mirrors the sort in GlobalVariable, true for 0 and false for 1, so tapping the already
     * active sort button does nothing.
     */
    private boolean isLike = true;
    /**
     * Recorded when menuItem_team_attr is selected; the attribute cases below change its icon, so
     * they rely on that case having run first.
     */
    private MenuItem attrItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_team, container, false);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);

        List<Fragment> fragmentList = getFragments();


        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pageAdapter = new TeamPageAdapter(getChildFragmentManager(), fragmentList, getActivity());
        pager = (ViewPager) view.findViewById(R.id.viewPager_team);
        pager.setAdapter(pageAdapter);

        // Set before the pages are created, so the start page sees map 6 in its onCreateView and
        // loads itself.
        GlobalVariable.setCurrentMap(6);

        TitlePageIndicator indicator = (TitlePageIndicator) view.findViewById(R.id.titlePageIndicator_team);
        // Starts on position 2, the page for map 6, to match the value set just above.
        indicator.setViewPager(pager, 2);

        // Taken from the adapter at the start position so reloads before any swipe go to the
        // visible page.
        currentFragment = (TeamListFragment) pageAdapter.getItem(2);
        // The listener goes through the indicator, which is bound to the pager and passes page
        // events on.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // each page position stands for its own map id
                switch (position){
                    // Example: selecting position 0 sets map 8 and position 7 sets map 1; a
                    // position outside 0 to 7 leaves both the map and currentFragment unchanged.
                    case 0:
                        GlobalVariable.setCurrentMap(8);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 1:
                        GlobalVariable.setCurrentMap(7);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 2:
                        GlobalVariable.setCurrentMap(6);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 3:
                        GlobalVariable.setCurrentMap(3);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 4:
                        GlobalVariable.setCurrentMap(4);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 5:
                        GlobalVariable.setCurrentMap(2);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 6:
                        GlobalVariable.setCurrentMap(5);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    case 7:
                        GlobalVariable.setCurrentMap(1);
                        currentFragment  = (TeamListFragment) pageAdapter.getItem(position);
                        break;
                    default:
                        break;
                }

                // Runs after the map is set, because both download methods read the current map
                // when building their parameters.
                switch (GlobalVariable.getCurrentTeamAttr()){
                    case 0:
                        currentFragment.downloadBegin();
                        break;
                    default:
                        currentFragment.downloadWithAttrBegin();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TextView textViewSortLike = (TextView) view.findViewById(R.id.Btn_team_sort_like);
        TextView textViewSortTime = (TextView) view.findViewById(R.id.Btn_team_sort_time);

        textViewSortLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to like order: sort 0 is stored before reloading, since the request
                // reads it from GlobalVariable.
                if (!isLike) {
                    textViewSortLike.setTextColor(getResources().getColor(R.color.theme_red));
                    textViewSortTime.setTextColor(getResources().getColor(R.color.theme_grey));
                    GlobalVariable.setCurrentTeamSort(0);
                    isLike = true;
                    switch (GlobalVariable.getCurrentTeamAttr()){
                        case 0:
                            currentFragment.downloadBegin();
                            break;
                        default:
                            currentFragment.downloadWithAttrBegin();
                            break;
                    }
                }
            }
        });

        textViewSortTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to time order, sort 1; a tap while time order is already active
                // changes nothing.
                if (isLike) {
                    textViewSortLike.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewSortTime.setTextColor(getResources().getColor(R.color.theme_red));
                    GlobalVariable.setCurrentTeamSort(1);
                    isLike = false;
                    switch (GlobalVariable.getCurrentTeamAttr()){
                        case 0:
                            currentFragment.downloadBegin();
                            break;
                        default:
                            currentFragment.downloadWithAttrBegin();
                            break;
                    }
                }
            }
        });

        return view;
    }


    /**
     * Eight pages, one for each position 0 to 7 handled in onPageSelected; all are the same kind
     * and differ only in the map id set when they are selected.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());
        fList.add(TeamListFragment.newInstance());

        return fList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no items here, only calling through.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Reload always uses the attribute request, so it sends the stored attribute even when
            // that is 0.
            case R.id.action_team_reload:
                Log.i("currentFragment?",currentFragment.toString());
                currentFragment.downloadWithAttrBegin();
                break;
            // Only records the item so the attribute choices below can change its icon; no
            // download happens.
            case R.id.menuItem_team_attr:
                attrItem = item;
                break;
            case R.id.menu_team_all:
                // Attribute 0 removes the filter, so this case alone reloads without chkct.
                GlobalVariable.setCurrentTeamAttr(0);
                attrItem.setIcon(R.drawable.action_btn_attr_all);
                currentFragment.downloadBegin();
                break;
            case R.id.menu_team_water:
                GlobalVariable.setCurrentTeamAttr(1);
                attrItem.setIcon(R.drawable.action_btn_attr_water);
                currentFragment.downloadWithAttrBegin();
                break;
            case R.id.menu_team_fire:
                GlobalVariable.setCurrentTeamAttr(2);
                attrItem.setIcon(R.drawable.action_btn_attr_fire);
                currentFragment.downloadWithAttrBegin();
                break;
            case R.id.menu_team_wind:
                GlobalVariable.setCurrentTeamAttr(3);
                attrItem.setIcon(R.drawable.action_btn_attr_wind);
                currentFragment.downloadWithAttrBegin();
                break;
            case R.id.menu_team_light:
                GlobalVariable.setCurrentTeamAttr(4);
                attrItem.setIcon(R.drawable.action_btn_attr_light);
                currentFragment.downloadWithAttrBegin();
                break;
            case R.id.menu_team_dark:
                GlobalVariable.setCurrentTeamAttr(5);
                attrItem.setIcon(R.drawable.action_btn_attr_dark);
                currentFragment.downloadWithAttrBegin();
                break;
            case R.id.menu_team_manycolor:
                GlobalVariable.setCurrentTeamAttr(6);
                attrItem.setIcon(R.drawable.action_btn_attr_manycolor);
                currentFragment.downloadWithAttrBegin();
                break;
            default:
                break;
        }

        // Each handled case falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
