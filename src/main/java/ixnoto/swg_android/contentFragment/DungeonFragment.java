/*
 * Hosts four swipeable pages: two dungeon list pages and two guide pages, under a title indicator
 * that opens on page 1. Selecting a page writes a dungeon type into GlobalVariable and shows or
 * hides the difficulty bar. The difficulty buttons and the action-bar menu write difficulty and
 * mission into the same shared state. After each change, currentFragment (the last list page
 * selected) is asked to download again, and it reads those values back when it builds its request.
 * The mission menu item's icon shows which mission is chosen.
 */
package ixnoto.swg_android.contentFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.DungeonPageAdapter;
import ixnoto.swg_android.general.GlobalVariable;

public class DungeonFragment extends Fragment {

    private ViewPager pager;
    private DungeonPageAdapter pageAdapter;
    /**
     * Target of every reload from the difficulty buttons, the reload item and the mission items.
     * It starts as page 1 and is replaced only when page 0 or 1 is selected, so while a guide page
     * is shown it still names the last list page.
     */
    private DungeonListFragment currentFragment;
    /**
     * Stored only when the mission menu item itself is selected. The mission choices below set its
     * icon, so they rely on that item having been selected first.
     */
    private MenuItem missionItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        //enable setOnCreateOptionsMenu
        final View view = inflater.inflate(R.layout.fragment_dungeon, container, false);
        // Lets the host deliver options-menu callbacks to this fragment, which
        // onOptionsItemSelected below depends on.
        setHasOptionsMenu(true);

        // The page order comes from getFragments: pages 0 and 1 are list pages and pages 2 and 3
        // are guide pages, and the casts to DungeonListFragment below depend on that order.
        List<Fragment> fragments = getFragments();

        // Page adapter
        pageAdapter = new DungeonPageAdapter(getChildFragmentManager(),fragments, getActivity());

        // Set ViewPager
        pager = (ViewPager)view.findViewById(R.id.viewPager_dungeon);

        pager.setAdapter(pageAdapter);

        // Get dung_diff set layout
        final LinearLayout diffSetLayout = (LinearLayout)view.findViewById(R.id.LinearLayout_dungeon_diff_set);


        // Get title page indicator(view pager indicator)
        TitlePageIndicator indicator = (TitlePageIndicator)view.findViewById(R.id.titlePageIndicator_dungeon);

        // Set viewpager & current viewpager
        indicator.setViewPager(pager,1);
        // Opens on page 1 and points currentFragment at it, so the buttons and menu have a list to
        // reload before any swipe.
        currentFragment = (DungeonListFragment)pageAdapter.getItem(1);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This callback and onPageScrollStateChanged are required by the interface but do
            // nothing here.
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            // Maps the page to a dungeon type: page 0 to type 2, page 1 to type 1, page 2 to type
            // 3, page 3 to type 4. Pages 2 and 3 hold DungeonGuideFragment, so for them
            // currentFragment is left unchanged and the difficulty bar is hidden.
            @Override
            public void onPageSelected(int i) {

                // Change currentFragment and dungeon type if necessary
                switch (i){

                    case 0:
                        // The type is stored before the download further down, because the list
                        // fragment reads it back from GlobalVariable when building the request.
                        GlobalVariable.setCurrentDungeonType(2);
                        currentFragment = (DungeonListFragment)pageAdapter.getItem(i);
                        diffSetLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        GlobalVariable.setCurrentDungeonType(1);

                        currentFragment = (DungeonListFragment)pageAdapter.getItem(i);

                        diffSetLayout.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        GlobalVariable.setCurrentDungeonType(3);

                        diffSetLayout.setVisibility(View.GONE);

                        break;
                    case 3:
                        GlobalVariable.setCurrentDungeonType(4);

                        diffSetLayout.setVisibility(View.GONE);

                        break;
                }


                // Only the first two pages hold dungeon lists
                if(i < 2) {
                    // Every trigger in this class uses this branch. Mission 0 means no mission
                    // filter and takes downloadBegin, which also leaves out d_diff when the
                    // difficulty is 0. Any other mission takes downloadWithMissionBegin, which
                    // sends d_type, d_diff and d_kind. For example, page 0 with difficulty 2 and
                    // mission 3 posts d_type 2, d_diff 2, d_kind 3.
                    if (GlobalVariable.getCurrentDungeonMission() == 0) {
                        currentFragment.downloadBegin();
                    } else {
                        currentFragment.downloadWithMissionBegin();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Setup dungeon diff button

        final TextView textViewDungeonDiffAll = (TextView)view.findViewById(R.id.Btn_dungeon_diff_all);
        final TextView textViewDungeonDiffNormal = (TextView)view.findViewById(R.id.Btn_dungeon_diff_normal);
        final TextView textViewDungeonDiffHard = (TextView)view.findViewById(R.id.Btn_dungeon_diff_hard);
        final TextView textViewDungeonDiffHell = (TextView)view.findViewById(R.id.Btn_dungeon_diff_hell);


        // The All, Normal, Hard and Hell buttons store difficulty 0, 1, 2 and 3. The clicked one
        // turns theme_red and the other three turn theme_grey.
        textViewDungeonDiffAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentDungDiff = GlobalVariable.getCurrentDungeonDiff();

                // Clicking the button that is already active does nothing, so the same filter is
                // never downloaded twice in a row.
                if(currentDungDiff != 0) {

                    textViewDungeonDiffAll.setTextColor(getResources().getColor(R.color.theme_red));
                    textViewDungeonDiffNormal.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffHard.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffHell.setTextColor(getResources().getColor(R.color.theme_grey));

                    // Stored before the download call because the list fragment reads the
                    // difficulty from GlobalVariable when building the request.
                    GlobalVariable.setCurrentDungeonDiff(0);
                    if (GlobalVariable.getCurrentDungeonMission() == 0) {
                        currentFragment.downloadBegin();
                    } else {
                        currentFragment.downloadWithMissionBegin();
                    }
                }
            }
        });

        textViewDungeonDiffNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentDungDiff = GlobalVariable.getCurrentDungeonDiff();

                // Same guard as the All button, for difficulty 1.
                if(currentDungDiff != 1) {

                    textViewDungeonDiffAll.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffNormal.setTextColor(getResources().getColor(R.color.theme_red));
                    textViewDungeonDiffHard.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffHell.setTextColor(getResources().getColor(R.color.theme_grey));

                    GlobalVariable.setCurrentDungeonDiff(1);

                    if (GlobalVariable.getCurrentDungeonMission() == 0) {
                        currentFragment.downloadBegin();
                    } else {
                        currentFragment.downloadWithMissionBegin();
                    }
                }

            }
        });

        textViewDungeonDiffHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentDungDiff = GlobalVariable.getCurrentDungeonDiff();

                // Same guard, for difficulty 2.
                if(currentDungDiff != 2){

                    textViewDungeonDiffAll.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffNormal.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffHard.setTextColor(getResources().getColor(R.color.theme_red));
                    textViewDungeonDiffHell.setTextColor(getResources().getColor(R.color.theme_grey));

                    GlobalVariable.setCurrentDungeonDiff(2);

                    if (GlobalVariable.getCurrentDungeonMission() == 0) {
                        currentFragment.downloadBegin();
                    } else {
                        currentFragment.downloadWithMissionBegin();
                    }
                }



            }
        });

        textViewDungeonDiffHell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentDungDiff = GlobalVariable.getCurrentDungeonDiff();

                // Same guard, for difficulty 3.
                if(currentDungDiff != 3) {
                    textViewDungeonDiffAll.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffNormal.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffHard.setTextColor(getResources().getColor(R.color.theme_grey));
                    textViewDungeonDiffHell.setTextColor(getResources().getColor(R.color.theme_red));

                    GlobalVariable.setCurrentDungeonDiff(3);

                    if (GlobalVariable.getCurrentDungeonMission() == 0) {
                        currentFragment.downloadBegin();
                    } else {
                        currentFragment.downloadWithMissionBegin();
                    }
                }
            }
        });


        // Return view
        return view;
    }

    /**
     * Builds the pages in display order. onPageSelected and the page-1 cast rely on these
     * positions, so reordering here means changing both.
     */
    private List<Fragment> getFragments(){

        List<Fragment> fList = new ArrayList<Fragment>();

        fList.add(DungeonListFragment.newInstance());
        fList.add(DungeonListFragment.newInstance());
        fList.add(DungeonGuideFragment.newInstance());
        fList.add(DungeonGuideFragment.newInstance());

        return fList;
    }

    /**
     * Adds no menu items itself and only passes the call to the superclass.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Reload repeats the current query with the stored type, difficulty and mission. The mission
     * entry stores its MenuItem. Each mission choice stores its number, swaps the stored item's
     * icon and reloads currentFragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            case R.id.action_dungeon_reload:
                if (GlobalVariable.getCurrentDungeonMission() == 0){
                    currentFragment.downloadBegin();
                } else
                    currentFragment.downloadWithMissionBegin();
                break;

            case R.id.menuItem_dungeon_mission:
                // Kept so the mission choices can later change the icon this item shows.
                missionItem = item;
                break;

            // Mission 0 clears the mission filter, so downloadBegin is called directly and no
            // d_kind is sent.
            case R.id.menu_dungeon_all:
                GlobalVariable.setCurrentDungeonMission(0);
                missionItem.setIcon(R.drawable.action_btn_map_all);
                currentFragment.downloadBegin();
                break;
            // Missions 1 to 9 follow the same steps: store the number, show the matching numbered
            // icon, and reload with d_kind set to that number.
            case R.id.menu_dungeon_m1:
                GlobalVariable.setCurrentDungeonMission(1);
                missionItem.setIcon(R.drawable.action_btn_map_1);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m2:
                GlobalVariable.setCurrentDungeonMission(2);
                missionItem.setIcon(R.drawable.action_btn_map_2);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m3:
                GlobalVariable.setCurrentDungeonMission(3);
                missionItem.setIcon(R.drawable.action_btn_map_3);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m4:
                GlobalVariable.setCurrentDungeonMission(4);
                missionItem.setIcon(R.drawable.action_btn_map_4);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m5:
                GlobalVariable.setCurrentDungeonMission(5);
                missionItem.setIcon(R.drawable.action_btn_map_5);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m6:
                GlobalVariable.setCurrentDungeonMission(6);
                missionItem.setIcon(R.drawable.action_btn_map_6);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m7:
                GlobalVariable.setCurrentDungeonMission(7);
                missionItem.setIcon(R.drawable.action_btn_map_7);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m8:
                GlobalVariable.setCurrentDungeonMission(8);
                missionItem.setIcon(R.drawable.action_btn_map_8);
                currentFragment.downloadWithMissionBegin();
                break;
            case R.id.menu_dungeon_m9:
                GlobalVariable.setCurrentDungeonMission(9);
                missionItem.setIcon(R.drawable.action_btn_map_9);
                currentFragment.downloadWithMissionBegin();
                break;
        }



        // Returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item);
    }


}
