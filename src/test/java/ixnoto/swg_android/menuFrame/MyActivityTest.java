/*
 * Checks MyActivity's navigation. Every drawer position puts its fragment into the container,
 * tagged with the position, with its action bar title and menu. The home button opens the drawer,
 * and a tapped row closes it and opens that section. One back press warns with a toast and a
 * second one leaves. A stub server answers the sections that load data, and each step waits until
 * no loading dialog shows.
 */
package ixnoto.swg_android.menuFrame;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.support.v7.view.menu.MenuBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ixnoto.swg_android.AppTestSupport;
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
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private ApiStubServer server;
    private MyActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The first section shown loads from the server, so each test starts after it has
        // answered.
        waitForLoads();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitForLoads() {
        waitFor("the section to load", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Null means no dialog was ever shown, which also counts as loaded.
            return dialog == null || !dialog.isShowing();
        });
    }

    @Test
    public void eachDrawerPositionPutsItsScreenTitleAndMenu() {
        Class<?>[] screens = {NewsFragment.class, MonsterFragment.class, DungeonFragment.class,
                RuneFragment.class, RuneCalFragment.class, TeamFragment.class, KnowledgeFragment.class,
                SupportFragment.class, SettingFragment.class};
        int[] titles = {R.string.menu_title_1, R.string.menu_title_2, R.string.menu_title_3,
                R.string.menu_title_4, R.string.menu_title_5, R.string.menu_title_6,
                R.string.menu_title_7, R.string.menu_title_8, R.string.menu_title_9};
        // The reload item of the sections whose menu has one; the other menus are empty.
        int[] reload = {R.id.action_news_reload, R.id.action_monster_reload, R.id.action_dungeon_reload,
                0, 0, R.id.action_team_reload, 0, 0, 0};
        // Backwards, so that Setting follows a section with a menu and its own position is checked.
        for (int position = 8; position >= 0; position--) {
            main.onNavigationDrawerItemSelected(position);
            waitForLoads();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(screens[position], shown.getClass());
            // Fragments are tagged with their drawer position as a string, for example "5" for the
            // team section.
            assertEquals("" + position, shown.getTag());

            // A fresh empty menu is prepared each time, so items of the previous section cannot
            // remain in it.
            MenuBuilder menu = new MenuBuilder(main);
            main.onPrepareOptionsMenu(menu);
            assertEquals(main.getString(titles[position]), main.getSupportActionBar().getTitle());
            if (reload[position] == 0) {
                assertEquals(0, menu.size());
            } else {
                assertNotNull(menu.findItem(reload[position]));
            }
        }
    }

    /** Lets the drawer's slide run: Robolectric draws no frames, so its scroll is computed here. */
    private void settleDrawer() {
        DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Forty steps of 20 ms give the slide 800 ms of looper time, and each step is followed by
        // one scroll computation.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
    }

    @Test
    public void homeButtonOpensTheDrawerAndATappedRowClosesItAndShowsThatSection() {
        NavigationDrawerFragment drawer = (NavigationDrawerFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        shadowOf(main).clickMenuItem(android.R.id.home);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen());

        ListView rows = (ListView) main.findViewById(R.id.navigation_drawer);
        // Row 1 is the monster section, the second entry in the screens order of the first test.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        settleDrawer();
        waitForLoads();
        // The tap closes the drawer and puts the monster section into the container.
        assertFalse(drawer.isDrawerOpen());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MonsterFragment);
    }

    @Test
    public void oneBackPressShowsToastAndTwoWithinTwoSecondsLeave() {
        main.onBackPressed();
        assertEquals(main.getString(R.string.backpress_toast), ShadowToast.getTextOfLatestToast());
        // One press only warns and does not finish the activity.
        assertFalse(main.isFinishing());
        // The second press comes at once, well within two seconds, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
