/*
 * Runs the team section against the stub server. Each test starts the server, resets the sort and
 * attribute choices, builds MyActivity and opens the team pager from the drawer, then waits until
 * no loading dialog shows. Rows are read from each page's list adapter as like counts or "ad".
 * Sort buttons, the attribute submenu and the reload item are tapped as a user would. Server
 * answers are awaited with waitFor until a condition holds. The server is stopped after every
 * test, and some tests stop it earlier to make requests fail.
 */
package ixnoto.swg_android.contentFragment;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixnoto.swg_android.AppTestSupport;
import ixnoto.swg_android.R;
import ixnoto.swg_android.contentActivity.MonsterDetailActivity;
import ixnoto.swg_android.customObject.adapter.TeamPageAdapter;
import ixnoto.swg_android.general.GlobalVariable;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

/** The Team section through the drawer against the stub server; rows read as like counts, "ad" for ad rows. */
@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest {

    // map 6 (page 2) in like order, then in time order
    private static final List<String> BY_LIKE = Arrays.asList("ad", "42", "29", "29", "17", "ad", "8", "3");
    /**
     * Both orders keep ads at rows 0 and 5, so only the team rows move.
     */
    private static final List<String> BY_TIME = Arrays.asList("ad", "3", "8", "17", "42", "ad", "29", "29");

    private ApiStubServer server;
    private MyActivity main;
    private ViewPager pager;

    @Before
    public void openTeamSection() throws Exception {
        server = AppTestSupport.startServer();
        // Set before the activity is built, so every test starts from sort 0 and attribute 0.
        GlobalVariable.setCurrentTeamSort(0);
        GlobalVariable.setCurrentTeamAttr(0);
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitIdle();
        openFromDrawer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mapListSortsFiltersByAttributeAndReloads() {
        // The section opens on page 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(BY_LIKE, rows(page(2)));

        sortButton(R.id.Btn_team_sort_time).performClick();
        // The colors switch at the tap, before the reload has answered.
        assertSortShown(false);
        waitIdle();
        assertEquals(BY_TIME, rows(page(2)));

        MenuItem attr = menuItem(R.id.menuItem_team_attr);
        // The submenu entry is performed directly, after which the attribute item's icon shows the
        // chosen attribute.
        attr.getSubMenu().performIdentifierAction(R.id.menu_team_fire, 0);
        assertEquals(R.drawable.action_btn_attr_fire, shadowOf(attr.getIcon()).getCreatedFromResId());
        waitIdle();
        // Only one map 6 team is fire, so the list is its ad row and that team.
        assertEquals(Arrays.asList("ad", "42"), rows(page(2)));

        Dialog before = ShadowDialog.getLatestDialog();
        menuItem(R.id.action_team_reload);
        // A fresh dialog shows that reload sent a new request, and the list keeps the fire filter.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        waitIdle();
        assertEquals(Arrays.asList("ad", "42"), rows(page(2)));

        // The new page loads with the same sort and attribute that page 2 used.
        pager.setCurrentItem(3);   // map 3, fire, by time
        waitIdle();
        assertEquals(Arrays.asList("ad", "55"), rows(page(3)));
    }

    @Test
    public void rowShowsTeamOpensTappedMonsterAndLikeReloadsCount() {
        View row = page(2).getChildAt(1);   // team 1: monsters 212, 112, 211, 122
        assertEquals("競技場進攻", text(row, R.id.TextView_team_map));
        assertEquals("小安", text(row, R.id.TextView_team_provider));
        assertEquals("雙火速攻，開場秒殺對方核心。", text(row, R.id.TextView_team_content));
        assertEquals("42", text(row, R.id.TextView_team_like_count));

        row.findViewById(R.id.ImageView_team_m2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MonsterDetailActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the second slot makes the team's second monster the current one.
        assertEquals("112", GlobalVariable.getCurrentMonsterIdNumber());

        row.findViewById(R.id.LinearLayout_team_like).performClick();
        // The like reloads the list, so the new count is awaited rather than read at once.
        waitFor("the list with the new count", () -> "43".equals(rows(page(2)).get(1)));
        // The server counted the like as well.
        assertEquals(43, server.likes("1"));
    }

    @Test
    public void eachPageLoadsItsOwnMap() {
        String[] maps = {"狗糧隊", "競技場防守", "競技場進攻", "巨人地下城", "龍之地下城", "素材地下城", "秘密地下城", "劇情地圖"};
        // the pages made beside map 6 hold nothing of map 6 before they are selected
        assertEquals(0, page(1).getAdapter().getCount());
        assertEquals(0, page(3).getAdapter().getCount());
        // page by page, as a user swipes
        for (int p : new int[] {1, 0, 1, 2, 3, 4, 5, 6, 7}) {
            pager.setCurrentItem(p);
            waitIdle();
            ListView list = page(p);
            // More than one row means at least one team besides the ad in row 0.
            assertTrue("page " + p + " is empty", list.getAdapter().getCount() > 1);
            // Ads fill every fifth row, so i steps over them: from 4 it jumps to 6 and from 9 to
            // 11, visiting 1, 2, 3, 4, 6, 7, 8, 9, 11.
            for (int i = 1; i < list.getAdapter().getCount(); i += i % 5 == 4 ? 2 : 1) {
                assertEquals("page " + p + " row " + i, maps[p], text(list.getAdapter().getView(i, null, list), R.id.TextView_team_map));
            }
        }
    }

    @Test
    public void adsEveryFifthRowAndPlaceholdersForMissingMonsters() {
        ListView list = page(2);
        for (int i : new int[] {0, 5}) {
            // Rows 0 and 5 each carry an ad view.
            assertTrue("row " + i, list.getAdapter().getView(i, null, list).findViewById(R.id.AdView_news_event) != null);
        }
        View row = list.getAdapter().getView(3, null, list);   // team 3: three monsters
        int[] slots = {R.id.ImageView_team_leader, R.id.ImageView_team_m2, R.id.ImageView_team_m3,
                R.id.ImageView_team_m4, R.id.ImageView_team_m5};
        for (int s = 0; s < 5; s++) {
            ImageView slot = (ImageView) row.findViewById(slots[s]);
            // Slots with a monster open it on tap; for team 3 these are the first three.
            assertEquals("slot " + s, s < 3, slot.hasOnClickListeners());
            // The empty slots 4 and 5 instead show the image_na placeholder and have no click
            // listener.
            assertEquals("slot " + s, s >= 3, slot.getDrawable() != null
                    && shadowOf(slot.getDrawable()).getCreatedFromResId() == R.drawable.image_na);
        }
    }

    @Test
    public void chosenSortDoesNotReloadAndReopeningStartsAgainByLikesForAll() {
        assertSortShown(true);
        Dialog before = ShadowDialog.getLatestDialog();
        sortButton(R.id.Btn_team_sort_like).performClick();
        // The latest dialog is unchanged, so tapping the sort already shown sent no request.
        assertSame(before, ShadowDialog.getLatestDialog());

        sortButton(R.id.Btn_team_sort_time).performClick();
        waitIdle();
        menuItem(R.id.menuItem_team_attr).getSubMenu().performIdentifierAction(R.id.menu_team_fire, 0);
        waitIdle();
        // Leaving for position 0 and opening the section again drops the time sort and the fire
        // filter.
        main.onNavigationDrawerItemSelected(0);
        waitIdle();
        openFromDrawer();

        assertSortShown(true);
        assertEquals(BY_LIKE, rows(page(2)));
        MenuItem attr = shadowOf(main).getOptionsMenu().findItem(R.id.menuItem_team_attr);
        assertEquals(R.drawable.action_btn_attr_all, shadowOf(attr.getIcon()).getCreatedFromResId());
        // A reload right after reopening still asks for all teams by likes.
        menuItem(R.id.action_team_reload);
        waitIdle();
        assertEquals(BY_LIKE, rows(page(2)));
    }

    @Test
    public void failedLikeAndLoadShowErrorPostApi() {
        // With the server stopped, both the like and the later reload fail.
        server.stop();
        page(2).getChildAt(1).findViewById(R.id.LinearLayout_team_like).performClick();
        String error = main.getString(R.string.error_post_api);
        waitFor("the like error", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A failed like leaves the list as it was.
        assertEquals(BY_LIKE, rows(page(2)));

        sortButton(R.id.Btn_team_sort_time).performClick();
        waitIdle();
        // There are two toasts in all: one from the like and one from the failed reload.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerWithATeamWithoutMonstersEmptiesTheListAndShowsTheFetchError() throws Exception {
        server.stop();
        // The answer's second team has no monster fields, which the fetch cannot use.
        HttpServer broken = AppTestSupport.startServerAnswering(
                "{\"cont_list\":[{\"c_id\":\"1\",\"cont_mid\":[\"112\"],\"cont_pic\":[\"\"],\"like\":\"5\"},{\"c_id\":\"2\"}]}");
        try {
            menuItem(R.id.action_team_reload);
            // Empty means both the adapter count and the list's children are zero. finally stops
            // this server even if the wait times out.
            waitFor("the emptied list", () -> page(2).getCount() == 0 && page(2).getChildCount() == 0);
        } finally {
            broken.stop(0);
        }
        // The fetch error toast follows the emptied list.
        assertEquals(main.getString(R.string.error_fetch_json), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeAnAnswerArrivesIsNoCrash() {
        // a like, whose answer reloads the list
        page(2).getChildAt(1).findViewById(R.id.LinearLayout_team_like).performClick();
        AppTestSupport.leaveForTheRunes(main);
        // The like still reaches the server although the section was left before its answer.
        assertEquals(43, server.likes("1"));

        // a reload that fails
        openFromDrawer();
        server.stop();
        menuItem(R.id.action_team_reload);
        // A canceled loading dialog together with a failed reload must not break leaving; the test
        // passes when nothing throws.
        ShadowDialog.getLatestDialog().cancel();   // back closes the loading dialog
        AppTestSupport.leaveForTheRunes(main);
    }

    private void openFromDrawer() {
        // Position 5 is the team section.
        main.onNavigationDrawerItemSelected(5);
        waitIdle();
        pager = (ViewPager) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(R.id.viewPager_team);
    }

    /** Runs the looper until no progress dialog shows: every list request has been answered. */
    private static void waitIdle() {
        waitFor("the lists to load", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private ListView page(int position) {
        // The page's fragment comes from the adapter, and its view holds the list.
        return (ListView) ((TeamPageAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.ListView_team);
    }

    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no view to reuse, so rows off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(row.findViewById(R.id.AdView_news_event) != null ? "ad" : text(row, R.id.TextView_team_like_count));
        }
        return rows;
    }

    private TextView sortButton(int id) {
        // The sort buttons live outside the pager, so they are searched from the root view.
        return (TextView) pager.getRootView().findViewById(id);
    }

    private void assertSortShown(boolean byLike) {
        int red = main.getResources().getColor(R.color.theme_red), grey = main.getResources().getColor(R.color.theme_grey);
        // Red marks the chosen sort, grey the other.
        assertEquals(byLike ? red : grey, sortButton(R.id.Btn_team_sort_like).getCurrentTextColor());
        assertEquals(byLike ? grey : red, sortButton(R.id.Btn_team_sort_time).getCurrentTextColor());
    }

    /** Taps the action bar item as a user does (an item with a submenu is tapped before its entries) and returns it. */
    private MenuItem menuItem(int id) {
        Menu menu = shadowOf(main).getOptionsMenu();
        menu.performIdentifierAction(id, 0);
        // The item is looked up after the action, so tests can check its new icon.
        return menu.findItem(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
