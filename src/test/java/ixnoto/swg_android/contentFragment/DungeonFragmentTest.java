/*
 * Drives MyActivity's dungeon screen against a local ApiStubServer. Each test opens drawer item 2,
 * then changes the pager page, the difficulty buttons and the mission menu, and checks the list
 * rows, the button colours and the request parameters the fragment logged. Loads show dialogs, so
 * every check first waits until no shown dialog is still showing, and rowsAfterLoad folds this
 * wait in. sent reads the count and last entry of the "params is:" log tag, which setUp clears so
 * the counts start at the dungeon's own requests.
 */
package ixnoto.swg_android.contentFragment;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.AppTestSupport;
import ixnoto.swg_android.R;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class DungeonFragmentTest {

    private ApiStubServer server;
    private MyActivity main;

    @Before
    public void openDungeons() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Waiting for the start-up dialogs before ShadowLog.clear keeps any start-up requests out
        // of the counts that sent reports.
        waitLoaded();
        ShadowLog.clear();
        main.onNavigationDrawerItemSelected(2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String sent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("params is:");
        // Returns for example "4 {d_type=1, d_diff=2, d_kind=9}": the number of logged requests,
        // then the latest message. With nothing logged, get(-1) throws.
        return logs.size() + " " + logs.get(logs.size() - 1).msg;
    }

    @Test
    public void listsFollowPageDifficultyAndMission() {
        assertEquals("[ad, 1300, 1600, 2500, 3400, ad, 3700]", rowsAfterLoad(1));
        // The buttons are read in the order all, normal, hard, hell, and only normal is red on
        // first entry.
        assertEquals(List.of(R.color.theme_grey, R.color.theme_red, R.color.theme_grey, R.color.theme_grey), colours());

        button(R.id.Btn_dungeon_diff_hard).performClick();
        assertEquals(List.of(R.color.theme_grey, R.color.theme_grey, R.color.theme_red, R.color.theme_grey), colours());
        assertEquals("[ad, 2300, 3200, 4100, 4700]", rowsAfterLoad(1));

        RoboMenuItem mission = menu(R.id.menuItem_dungeon_mission);
        menu(R.id.menu_dungeon_m9);
        assertEquals(R.drawable.action_btn_map_9, shadowOf(mission.getIcon()).getCreatedFromResId());
        assertEquals("[ad, 4700]", rowsAfterLoad(1));
        menu(R.id.action_dungeon_reload);
        assertEquals("[ad, 4700]", rowsAfterLoad(1));
        // Four requests so far: the first load, the hard button, mission 9 and the reload. Opening
        // the mission parent item sent none.
        assertEquals("4 {d_type=1, d_diff=2, d_kind=9}", sent());

        menu(R.id.menuItem_dungeon_mission);
        menu(R.id.menu_dungeon_all);
        // With the mission set back to all, page 0 loads its own hard list when selected.
        pager().setCurrentItem(0);
        assertEquals("[ad, 3200]", rowsAfterLoad(0));

        View diffRow = main.findViewById(R.id.LinearLayout_dungeon_diff_set);
        pager().setCurrentItem(2);
        // Pages 2 and 3 hide the difficulty row, and it shows again on the list page 1.
        assertEquals(View.GONE, diffRow.getVisibility());
        pager().setCurrentItem(3);
        assertEquals(View.GONE, diffRow.getVisibility());
        assertTrue(page(3) instanceof DungeonGuideFragment);
        pager().setCurrentItem(1);
        assertEquals(View.VISIBLE, diffRow.getVisibility());
    }

    @Test
    public void diffLeftOutForAllAndKindSentOnlyWithAMission() {
        rowsAfterLoad(1);
        // one request: the list page beside the shown one loads only when selected
        assertEquals("1 {d_type=1, d_diff=1}", sent());
        button(R.id.Btn_dungeon_diff_all).performClick();
        // The full list yields 17 comma-separated entries, ads included.
        assertEquals(17, rowsAfterLoad(1).split(",").length);
        assertEquals("2 {d_type=1}", sent());
        button(R.id.Btn_dungeon_diff_all).performClick();
        // A second click on the already selected all button sends no request, so the count stays
        // at 2.
        assertEquals("2 {d_type=1}", sent());

        menu(R.id.menuItem_dungeon_mission);
        menu(R.id.menu_dungeon_m3);
        assertEquals("[ad, 3900]", rowsAfterLoad(1));
        // With all difficulties selected, choosing a mission sends d_diff as 0 along with d_kind.
        // Going back to all missions drops both parameters.
        assertEquals("3 {d_type=1, d_diff=0, d_kind=3}", sent());
        menu(R.id.menu_dungeon_all);
        assertEquals(17, rowsAfterLoad(1).split(",").length);
        assertEquals("4 {d_type=1}", sent());
    }

    @Test
    public void enteredAgainShowsTheFirstListAsItsButtonsSay() {
        rowsAfterLoad(1);
        button(R.id.Btn_dungeon_diff_hard).performClick();
        waitLoaded();
        menu(R.id.menuItem_dungeon_mission);
        menu(R.id.menu_dungeon_m9);
        waitLoaded();
        pager().setCurrentItem(0);
        waitLoaded();

        // Leaving for drawer item 0 and coming back must show the normal list and colours again.
        // Hard then loads the plain hard rows, not the earlier mission 9 or page 0 choices.
        main.onNavigationDrawerItemSelected(0);
        waitLoaded();
        main.onNavigationDrawerItemSelected(2);
        assertEquals("[ad, 1300, 1600, 2500, 3400, ad, 3700]", rowsAfterLoad(1));
        assertEquals(List.of(R.color.theme_grey, R.color.theme_red, R.color.theme_grey, R.color.theme_grey), colours());
        button(R.id.Btn_dungeon_diff_hard).performClick();
        assertEquals("[ad, 2300, 3200, 4100, 4700]", rowsAfterLoad(1));
    }

    @Test
    public void serverDownShowsThePostErrorAndKeepsTheList() {
        rowsAfterLoad(1);
        server.stop();
        menu(R.id.action_dungeon_reload);
        // The failed reload keeps the rows already loaded, and the toast carries error_post_api.
        assertEquals("[ad, 1300, 1600, 2500, 3400, ad, 3700]", rowsAfterLoad(1));
        assertEquals(main.getString(R.string.error_post_api), ShadowToast.getTextOfLatestToast());
    }

    private static void waitLoaded() {
        // Passes once no dialog ever shown is still showing. With no dialogs at all it passes at
        // once.
        waitFor("the loading dialogs to close", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private String rowsAfterLoad(int page) {
        waitLoaded();
        ListView list = (ListView) page(page).getView().findViewById(R.id.ListView_dungeon);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView cp = (TextView) adapter.getView(i, null, list).findViewById(R.id.TextView_dungeon_list_cell_cp);
            // A row without the CP text view is an ad and reads as "ad". Other rows have the "CP:
            // " prefix stripped, leaving only the number.
            rows.add(cp == null ? "ad" : cp.getText().toString().replace("CP: ", ""));
        }
        return rows.toString();
    }

    private android.support.v4.app.Fragment page(int i) {
        DungeonFragment dungeon = (DungeonFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds a page only after the pager has created it.
        return dungeon.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_dungeon + ":" + i);
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.viewPager_dungeon);
    }

    private TextView button(int id) {
        return (TextView) main.findViewById(id);
    }

    private List<Integer> colours() {
        List<Integer> out = new ArrayList<>();
        for (int id : new int[]{R.id.Btn_dungeon_diff_all, R.id.Btn_dungeon_diff_normal, R.id.Btn_dungeon_diff_hard, R.id.Btn_dungeon_diff_hell}) {
            // Any colour other than theme_red is reported as theme_grey, so the list only tells
            // which buttons are red.
            out.add(button(id).getCurrentTextColor() == main.getResources().getColor(R.color.theme_red) ? R.color.theme_red : R.color.theme_grey);
        }
        return out;
    }

    private RoboMenuItem menu(int id) {
        RoboMenuItem item = new RoboMenuItem(id);
        // Passing a RoboMenuItem straight to onMenuItemSelected acts as a tap on that id without
        // opening the menu. The item is returned so its icon can be checked after the fragment
        // changes it.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        return item;
    }
}
