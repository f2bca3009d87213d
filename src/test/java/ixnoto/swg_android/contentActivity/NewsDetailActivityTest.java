/*
 * Opens NewsDetailActivity by tapping rows of the event list in the news section. Each test then
 * checks the entry's fields, its picture, the single share intent and the animations used on
 * entering and leaving. Before each test, ApiStubServer starts, the news section opens and the
 * events are awaited; the server stops afterwards.
 */
package ixnoto.swg_android.contentActivity;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnoto.swg_android.AppTestSupport;
import ixnoto.swg_android.R;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    private ApiStubServer server;
    private MyActivity main;
    private ListView events;

    @Before
    public void openTheEventList() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Position 0 is the news section that holds ListView_news_event.
        main.onNavigationDrawerItemSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        events = (ListView) main.findViewById(R.id.ListView_news_event);
        // The list fills only once the answer arrives, so a count above zero means rows exist.
        waitFor("the events", () -> events.getCount() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tappedRowShowsItsDetailAndSharesItAsOneTextIntent() {
        NewsDetailActivity detail = tap(1);
        assertEquals("週末水屬性地下城雙倍掉落", text(detail, R.id.TextView_news_detail_title));
        assertEquals("2015-06-20", text(detail, R.id.TextView_news_detail_date));
        String content = "活動期間：2015-06-20 至 2015-06-27。詳情請見遊戲內公告。";
        assertEquals(content, text(detail, R.id.TextView_news_detail_content));
        ImageView pic = (ImageView) detail.findViewById(R.id.ImageView_news_detail_pic);
        // The picture loads separately from the text, so it is waited for.
        waitFor("the picture", () -> pic.getDrawable() != null);

        shadowOf(detail).clickMenuItem(R.id.action_news_share);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The title, content, ad line, Android line with its link and web line with its link;
        // blocks are separated by a blank line, and each heading sits directly above its link.
        assertEquals("週末水屬性地下城雙倍掉落\n\n" + content + "\n\n" + detail.getString(R.string.share_ads) + "\n\n"
                + detail.getString(R.string.share_android) + "\n" + detail.getString(R.string.share_android_link) + "\n\n"
                + detail.getString(R.string.share_web) + "\n" + detail.getString(R.string.share_web_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull("one intent only", shadowOf(detail).getNextStartedActivity());

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        // Finishing through home uses anim_return_enter for the screen coming back.
        assertEquals(R.anim.anim_return_enter, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void rowWithoutPictureHidesItAndBackReturnsWithTheAnimation() {
        NewsDetailActivity detail = tap(2);
        assertEquals("新手七日登入禮", text(detail, R.id.TextView_news_detail_title));
        // Row 2 has no picture, so the ImageView is GONE rather than left empty.
        assertEquals(View.GONE, detail.findViewById(R.id.ImageView_news_detail_pic).getVisibility());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Back finishes the same way and is checked by its exit animation.
        assertEquals(R.anim.anim_return_exit, shadowOf(detail).getPendingTransitionExitAnimationResourceId());
    }

    private NewsDetailActivity tap(int row) {
        // A null view suffices for the click; position and id are both the row index.
        events.performItemClick(null, row, row);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The main screen must have set anim_enter for the opening transition.
        assertEquals(R.anim.anim_enter, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        return Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
    }

    private static String text(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
