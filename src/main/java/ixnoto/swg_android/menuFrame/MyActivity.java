/*
 * Main screen that swaps content fragments chosen from a navigation drawer and fits the action bar
 * to the choice. onCreate sets up the drawer, whose selections reach
 * onNavigationDrawerItemSelected. That method records the choice in mTitle and chosenMenu, which
 * onPrepareOptionsMenu later reads to inflate the matching menu and, through restoreActionBar, set
 * the title. Each fragment is tagged with its menu number, so onActivityResult can find the one
 * tagged "7" and pass results on. Back must be pressed twice in quick succession to leave.
 */
package ixnoto.swg_android.menuFrame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import ixnoto.swg_android.R;
import ixnoto.swg_android.contentFragment.DungeonFragment;
import ixnoto.swg_android.contentFragment.KnowledgeFragment;
import ixnoto.swg_android.contentFragment.MonsterFragment;
import ixnoto.swg_android.contentFragment.NewsFragment;
import ixnoto.swg_android.contentFragment.RuneCalFragment;
import ixnoto.swg_android.contentFragment.RuneFragment;
import ixnoto.swg_android.contentFragment.SettingFragment;
import ixnoto.swg_android.contentFragment.SupportFragment;
import ixnoto.swg_android.contentFragment.TeamFragment;
import ixnoto.swg_android.general.GlobalVariable;

public class MyActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Time of the last back press, in milliseconds since the epoch. It is static, so it outlives
     * this activity instance, and it starts at 0, so the first press never exits.
     */
    private static long back_pressed;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence mTitle;
    /**
     * Index 0 to 8 of the shown drawer entry. It doubles as the fragment tag and picks the options
     * menu.
     */
    private int chosenMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getString(R.string.menu_title_1);

        // The activity starts on entry 0, so onPrepareOptionsMenu has a valid choice even before
        // any drawer selection arrives.
        chosenMenu = 0;
        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));


    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // NewsFragment is the fallback. Positions outside 0 to 8 show it with mTitle and
        // chosenMenu left unchanged, so its tag is the previous choice.
        Fragment newFragment = new NewsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Log.i("My Activity", "position is: " + position);
        switch(position) {
            case 0:
                mTitle = getString(R.string.menu_title_1);
                chosenMenu = 0;
                Log.i("My Activity","no need to extra initial, fragmentNews is loaded");
                break;
            case 1:
                newFragment = new MonsterFragment();
                mTitle = getString(R.string.menu_title_2);
                chosenMenu = 1;
                // Positions 1, 2 and 5 reset shared values in GlobalVariable before the new
                // fragment is committed, so each visit starts from the same presets rather than
                // the last ones used.
                GlobalVariable.setCurrentAttr(2);
                GlobalVariable.setCurrentWake(3);
                GlobalVariable.setCurrentStar(0);
                Log.i("My Activity","fragmentMonster is loaded");
                break;
            case 2:
                newFragment = new DungeonFragment();
                mTitle = getString(R.string.menu_title_3);
                chosenMenu = 2;
                GlobalVariable.setCurrentDungeonType(1);
                GlobalVariable.setCurrentDungeonDiff(1);
                GlobalVariable.setCurrentDungeonMission(0);
                Log.i("My Activity","fragmentDungeon is loaded");
                break;
            case 3:
                newFragment = new RuneFragment();
                mTitle = getString(R.string.menu_title_4);
                chosenMenu = 3;
                Log.i("My Activity","fragmentRune is loaded");
                break;
            case 4:
                newFragment = new RuneCalFragment();
                mTitle = getString(R.string.menu_title_5);
                chosenMenu = 4;
                Log.i("My Activity","fragmentRuneCal is loaded");
                break;
            case 5:
                newFragment = new TeamFragment();
                mTitle = getString(R.string.menu_title_6);
                chosenMenu = 5;
                GlobalVariable.setCurrentMap(6);
                GlobalVariable.setCurrentTeamAttr(0);
                GlobalVariable.setCurrentTeamSort(0);
                Log.i("My Activity","fragmentTeam is loaded");
                break;
            case 6:
                newFragment = new KnowledgeFragment();
                mTitle = getString(R.string.menu_title_7);
                chosenMenu = 6;
                Log.i("My Activity","fragmentknowledge is loaded");
                break;
            case 7:
                newFragment = new SupportFragment();
                mTitle = getString(R.string.menu_title_8);
                chosenMenu = 7;
                Log.i("My Activity","fragmentSupport is loaded");
                break;
            case 8:
                newFragment = new SettingFragment();
                mTitle = getString(R.string.menu_title_9);
                chosenMenu = 8;
                Log.i("My Activity","fragmentSetting is loaded");
                break;
            default:
                break;
        }
        // replace removes whatever fragment is in the container and adds the new one, tagged with
        // chosenMenu as text: position 7 gives tag "7". commit schedules the change rather than
        // running it at once.
        fragmentManager.beginTransaction().replace(R.id.container, newFragment,""+chosenMenu).commit();

    }

    /**
     * Called from onPrepareOptionsMenu each time the menu is rebuilt with the drawer closed, so
     * the bar title follows mTitle.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
        Log.i("My Activity","restoreActionBar is called, title is: "+mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("","create options menu is called!");
        // Nothing is inflated here. The items come from onPrepareOptionsMenu, which rebuilds the
        // menu each time it is prepared.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // While the drawer is open the menu is left as it is. When it is closed, clear removes the
        // last entry's items before the menu for chosenMenu is inflated, so items from two entries
        // never mix.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            menu.clear();

            int currentMenu = 0;
            switch(chosenMenu) {
                case 0:
                    currentMenu = R.menu.menu_news;
                    break;
                case 1:
                    currentMenu = R.menu.menu_monster;
                    break;
                case 2:
                    currentMenu = R.menu.menu_dungeon;
                    break;
                case 3:
                    currentMenu = R.menu.menu_rune;
                    break;
                case 4:
                    currentMenu = R.menu.menu_runecal;
                    break;
                case 5:
                    currentMenu = R.menu.menu_team;
                    break;
                case 6:
                    currentMenu = R.menu.menu_knowledge;
                    break;
                case 7:
                    currentMenu = R.menu.menu_support;
                    break;
                case 8:
                    currentMenu = R.menu.menu_setting;
                    break;
                default:
                    break;
            }
            getMenuInflater().inflate(currentMenu, menu);
            restoreActionBar();
        } else {
            Log.i("","prepare options menu is called!");
        }

        // Returning true keeps the menu shown in both branches.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item returns false, so no item is consumed here and the selection can be handled
        // elsewhere, such as by the shown fragment.
        switch(id){
            default:
                return false;
        }

    }

    @Override
    public void onBackPressed(){
        // Exit only when back is pressed twice within two seconds
        if (back_pressed + 2000 > System.currentTimeMillis()){
            super.onBackPressed();
        }
        else{
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.backpress_toast),Toast.LENGTH_SHORT).show();
        }
        // Every press restarts the two-second window, including a press that only shows the toast.
        back_pressed = System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.i("bpActivity", "purchased? rqCode:" + requestCode + " resultCode: " + resultCode + " data:" + data);

        // The result goes to the fragment placed under tag "7", the SupportFragment shown for
        // position 7, before the activity's own handling runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("7");
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
