/*
 * Tests the news screen (drawer item 0), whose view pager holds diary, event and news lists filled
 * page by page from the stub server. setUp waits until the event list has loaded itself, so each
 * test starts with the first event page shown. Scrolling a list to its last row asks for the next
 * page, and isAd checks that each ad cell sits on an item with a blank title. The tests cover
 * paging, an empty page ending further requests, reloads, overlapping loads, failed requests,
 * answers with no list, and leaving mid-request.
 */
package ixnoto.swg_android.contentFragment;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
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

import ixnoto.swg_android.AppTestSupport;
import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.NewsPageAdapter;
import ixnoto.swg_android.customObject.object.NewsCellObject;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private ApiStubServer server;
    private MyActivity main;
    private ListView events;

    @Before
    public void openNewsFromTheDrawer() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.onNavigationDrawerItemSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        events = (ListView) main.findViewById(R.id.ListView_news_event);
        waitFor("the event page to load itself", () -> events.getCount() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eventListLoadsAndScrollingAppendsThePagesWithAdRowsBetween() {
        // 11 events, 8 a page: ads at rows 0 and 5, then page 2 starts with the ad at row 10
        assertEquals(10, events.getCount());
        assertEquals("週末水屬性地下城雙倍掉落", text(events, 1, R.id.TextView_news_event_title));
        scrollToEnd(events);
        waitFor("page 2", () -> events.getCount() > 10);
        // 14 is the first page's 10 rows plus page 2's ad and its remaining three events.
        assertEquals(14, events.getCount());
        for (int row = 0; row < 14; row++) {
            // Ads fall on every fifth row: 0, 5 and 10.
            assertEquals("row " + row, row % 5 == 0, isAd(events, row));
        }
        assertEquals("覺醒素材收集活動", text(events, 11, R.id.TextView_news_event_title));
    }

    @Test
    public void selectedPagesLoadStopPagingAfterAnEmptyPageAndReloadTheShownPage() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager_news);
        // Neither side page has loaded anything before it is selected.
        assertEquals(0, ((ListView) main.findViewById(R.id.ListView_news_diary)).getCount());
        assertEquals(0, ((ListView) main.findViewById(R.id.ListView_news_news)).getCount());

        pager.setCurrentItem(0);
        ListView diary = (ListView) main.findViewById(R.id.ListView_news_diary);
        waitFor("the diary", () -> diary.getCount() == 5);
        scrollToEnd(diary);
        String end = main.getString(R.string.error_finish_news_diary);
        waitFor("the diary's end toast", () -> end.equals(ShadowToast.getTextOfLatestToast()));
        // The dialog count is taken after the end toast, so a second scroll that sent a request
        // would raise it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToEnd(diary);
        assertEquals("no request after the empty page", dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(isAd(diary, 0));
        assertEquals("資料站開站", text(diary, 4, R.id.TextView_news_diary_title));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView news = (ListView) main.findViewById(R.id.ListView_news_news);
        // Six rows: one ad, then news numbered 1 to 5.
        waitFor("the news", () -> news.getCount() == 6);
        assertTrue(isAd(news, 0));
        for (int row = 1; row < 6; row++) {
            assertEquals(String.valueOf(row), text(news, row, R.id.TextView_news_news_number));
        }

        shadowOf(main).clickMenuItem(R.id.action_news_reload);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.TextView_progressDialog_message);
        assertEquals("正在取得情報", message.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the reload to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The reload refreshes the shown news page and leaves the event list at 10 rows.
        assertEquals(6, news.getCount());
        assertEquals(10, events.getCount());
    }

    @Test
    public void overlappingLoadsLeaveNoDialogUp() {
        shadowOf(main).clickMenuItem(R.id.action_news_reload);
        shadowOf(main).clickMenuItem(R.id.action_news_reload);
        // Two reloads in a row must each close their own dialog.
        waitFor("no dialog left up", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(10, events.getCount());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        server.stop();
        scrollToEnd(events);
        String error = main.getString(R.string.error_post_api);
        waitFor("the error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        // The restarted server goes into the field so that tearDown stops it.
        server = AppTestSupport.startServer();
        scrollToEnd(events);
        waitFor("page 2", () -> events.getCount() > 10);
        // The failed page was not counted as loaded, so the same page 2 comes back on the next
        // scroll.
        assertEquals(14, events.getCount());
        assertEquals("覺醒素材收集活動", text(events, 11, R.id.TextView_news_event_title));
    }

    @Test
    public void answerWithoutTheListEmptiesTheDiary() throws Exception {
        ((ViewPager) main.findViewById(R.id.viewPager_news)).setCurrentItem(0);
        ListView diary = (ListView) main.findViewById(R.id.ListView_news_diary);
        waitFor("the diary", () -> diary.getCount() == 5);
        AppTestSupport.waitASecond();   // its next page, asked for as its end shows, comes back empty
        server.stop();
        HttpServer noList = AppTestSupport.startServerAnswering("{}");
        try {
            shadowOf(main).clickMenuItem(R.id.action_news_reload);
            // Both the adapter count and the laid-out children must reach zero, so the redrawn
            // view is checked as well as the data.
            waitFor("the emptied diary", () -> diary.getCount() == 0 && diary.getChildCount() == 0);
        } finally {
            noList.stop(0);
        }
        assertEquals(main.getString(R.string.error_fetch_json), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeAnAnswerArrivesIsNoCrash() {
        // the news page's next page, which comes back empty
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager_news);
        pager.setCurrentItem(2);
        ListView news = (ListView) main.findViewById(R.id.ListView_news_news);
        waitFor("the news", () -> news.getCount() == 6);
        AppTestSupport.waitASecond();
        ((NewsNewsFragment) ((NewsPageAdapter) pager.getAdapter()).getItem(2)).nextPageDownloadBegin();
        AppTestSupport.leaveForTheRunes(main);

        // the event page's reload, which fails
        main.onNavigationDrawerItemSelected(0);
        // The list is looked up again inside the wait, since the event view is rebuilt after
        // returning.
        waitFor("the events", () -> {
            ListView again = (ListView) main.findViewById(R.id.ListView_news_event);
            return again != null && again.getCount() > 0;
        });
        server.stop();
        shadowOf(main).clickMenuItem(R.id.action_news_reload);
        ShadowDialog.getLatestDialog().cancel();   // back closes the loading dialog
        AppTestSupport.leaveForTheRunes(main);
    }

    @Test
    public void serverErrorShowsErrorToastAndDismissesTheDialog() {
        server.stop();
        shadowOf(main).clickMenuItem(R.id.action_news_reload);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String error = main.getString(R.string.error_post_api);
        waitFor("the error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        // By the time the toast shows, the dialog is dismissed and the loaded events remain.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, events.getCount());
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last row and idling is what makes a list ask for its next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ad cell, which must stand on the blank row parseJSON put there. */
    private static boolean isAd(ListView list, int row) {
        boolean adCell = list.getAdapter().getView(row, null, list).findViewById(R.id.AdView_news_event) != null;
        // The equality fails both when an ad cell stands on a titled item and when a blank-titled
        // item is drawn as an ordinary cell.
        assertEquals("row " + row, adCell, ((NewsCellObject) list.getItemAtPosition(row)).getNewsTitle().isEmpty());
        return adCell;
    }

    private static String text(ListView list, int row, int id) {
        // getView without a recycled view builds the row fresh, so rows outside the visible area
        // can be read.
        View cell = list.getAdapter().getView(row, null, list);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
