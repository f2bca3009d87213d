/*
 * Builds the drawer list from two parallel resource arrays, keeps the selected position across
 * recreation and reports each selection to the host. onAttach stores the host as the callback and
 * onDetach clears it. onCreate restores the position, onCreateView fills the list, and
 * onActivityCreated replays the position so a section is shown on every start. The host must call
 * setUp with its DrawerLayout; before that, selections are still checked and reported, but nothing
 * closes the drawer. The toggle made in setUp ties the home button and indicator to the drawer's
 * state.
 */
package ixnoto.swg_android.menuFrame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.object.MenuCellObject;

/**
 * The navigation drawer: a list of the nine sections. A tapped row is checked, the drawer closes
 * and the hosting activity (the callbacks) is told the position.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Implemented by the activity that hosts this fragment.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Bundle key under which the checked row survives recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Index i pairs with MENU_ICONS[i] and with row position i; the loop reads MENU_ICONS at every
     * title index, so it must be at least as long as this array.
     */
    private static final int[] MENU_TITLES = {R.string.menu_title_1, R.string.menu_title_2,
            R.string.menu_title_3, R.string.menu_title_4, R.string.menu_title_5, R.string.menu_title_6,
            R.string.menu_title_7, R.string.menu_title_8, R.string.menu_title_9};
    private static final int[] MENU_ICONS = {R.drawable.ic_menu_1, R.drawable.ic_menu_2,
            R.drawable.ic_menu_3, R.drawable.ic_menu_4, R.drawable.ic_menu_5, R.drawable.ic_menu_6,
            R.drawable.ic_menu_7, R.drawable.ic_menu_8, R.drawable.ic_menu_9};

    /**
     * Null outside the attach-detach span; selectItem checks it, so a late selection is dropped
     * instead of throwing.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;
    private int mCurrentSelectedPosition = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // NavigationDrawerCallbacks.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Without saved state the field keeps its initial 0, the first row.
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        // Lets onOptionsItemSelected below see the action bar home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Looked up here: the <fragment> tag's id replaces the root view's id once this returns.
        mDrawerListView = (ListView) view.findViewById(R.id.ListView_navigation_drawer);
        // Single choice mode makes setItemChecked in selectItem highlight one row and clear the
        // previous one.
        mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        List<MenuCellObject> menuList = new ArrayList<>();
        for (int i = 0; i < MENU_TITLES.length; i++) {
            menuList.add(new MenuCellObject(getString(MENU_TITLES[i]), MENU_ICONS[i]));
        }
        mDrawerListView.setAdapter(new MenuListAdapter(getActivity(), menuList));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return view;
    }

    /**
     * Runs after the activity's onCreate, so the activity has called setUp and set its own
     * defaults before the first section (News, or the saved one) is shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a fresh start this selects row 0; after recreation it selects the restored row, so
        // the host rebuilds the same section.
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    /**
     * Called by the activity once its layout is set.
     *
     * @param fragmentId   id of this fragment in the activity layout
     * @param drawerLayout the DrawerLayout holding this fragment
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The drawer opens and closes by this container view, not by the list, so isDrawerOpen and
        // closeDrawer both pass it.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // Requires the host to be an AppCompatActivity with a support action bar; the home button
        // then shows the drawer indicator.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The drawer can finish opening or closing after the fragment is removed, when
                // getActivity would give null.
                if (isAdded()) {
                    // Asks the activity to rebuild its options menu, so menu code runs again with
                    // the new drawer state.
                    getActivity().supportInvalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (isAdded()) {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Shows the drawer indicator once the layout has settled.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    public boolean isDrawerOpen() {
        // False until setUp has run, since mDrawerLayout is only set there.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    private void selectItem(int position) {
        Log.i("NavigationDrawer", "selectItem: " + position);
        // Stored before any null check so onSaveInstanceState saves it even when the view or host
        // is gone.
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        // Null until setUp runs; the selection is still recorded and reported.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens and closes the drawer.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One drawer row: the section icon and title.
     */
    private static class MenuListAdapter extends ArrayAdapter<MenuCellObject> {
        private LayoutInflater inflater;

        MenuListAdapter(Context context, List<MenuCellObject> menuList) {
            // Resource id 0 is passed because getView inflates cell_menu itself and never uses
            // ArrayAdapter's own layout.
            super(context, 0, menuList);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered; a recycled row is rebound with the
            // icon and title below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cell_menu, parent, false);
            }
            MenuCellObject menu = getItem(position);
            ((ImageView) convertView.findViewById(R.id.ImageView_menu_icon)).setImageResource(menu.getMenuPic());
            ((TextView) convertView.findViewById(R.id.TextView_menu_title)).setText(menu.getMenuTitle());
            return convertView;
        }
    }
}
