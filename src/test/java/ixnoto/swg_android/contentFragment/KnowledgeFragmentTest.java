/*
 * Tests the knowledge tips screen reached through drawer item 6. It covers the list built from the
 * stub server's answer, the mail chooser behind the info button, and what happens when the server
 * is down. setUp starts the server before building MyActivity and tearDown stops it; tests that
 * need a failing request stop it themselves before opening the screen.
 */
package ixnoto.swg_android.contentFragment;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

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
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeFragmentTest {

    private ApiStubServer server;
    private MyActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView openKnowledge() {
        main.onNavigationDrawerItemSelected(6);
        // Idling the main looper runs the pending fragment switch, so the list view exists when it
        // is looked up, though its rows may still be loading.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.findViewById(R.id.ListView_knowledge);
    }

    private View row(ListView list, int position) {
        // Builds each row fresh from the adapter instead of reading a laid-out child, so rows off
        // screen can be checked too.
        return list.getAdapter().getView(position, null, list);
    }

    private String title(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.TextView_knowledge_title)).getText().toString();
    }

    @Test
    public void listFromServerHasAnAdRowEvery15Rows() {
        ListView list = openKnowledge();
        waitFor("the knowledge list", () -> list.getAdapter().getCount() > 0);

        // 15 tips: ad, tips 1-14, ad, tip 15
        assertEquals(17, list.getAdapter().getCount());
        // Rows 0 and 15 are ads, which is why tip 14 sits at row 14 and tip 15 at row 16.
        assertTrue(row(list, 0).findViewById(R.id.AdView_news_event) instanceof AdView);
        assertEquals("符文主屬性", title(list, 1));
        assertEquals("魔力石", title(list, 14));
        assertTrue(row(list, 15).findViewById(R.id.AdView_news_event) instanceof AdView);
        assertEquals("競技場翅膀", title(list, 16));
        TextView content = (TextView) row(list, 16).findViewById(R.id.TextView_knowledge_content);
        assertEquals("競技場每 30 分鐘回復 1 個翅膀。", content.getText().toString());
    }

    @Test
    public void provideTipsOpensMailChooserToSupport() {
        openKnowledge();
        main.findViewById(R.id.Btn_knowledge_info).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("提供各種豆知識", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("我要提供各種豆知識:\n\n豆知識內容:", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingBeforeAFailedAnswerArrivesIsNoCrash() {
        server.stop();
        main.onNavigationDrawerItemSelected(6);
        // Running the transaction now makes the loading dialog exist before it is cancelled.
        main.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().cancel();   // back closes the loading dialog
        // This test has no assertion and passes when leaving, with the failed answer possibly
        // still pending, throws nothing.
        AppTestSupport.leaveForTheRunes(main);
    }

    @Test
    public void serverDownShowsPostErrorAndEmptyList() {
        server.stop();
        ListView list = openKnowledge();
        // The dialog is captured while the request runs, so its message can be read before it
        // closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView message = (TextView) progress.findViewById(R.id.TextView_progressDialog_message);
        assertEquals("正在取得豆知識清單", message.getText().toString());
        waitFor("the knowledge request to fail", () -> !progress.isShowing());
        assertEquals(main.getString(R.string.error_post_api), ShadowToast.getTextOfLatestToast());
        // The failed request leaves the adapter empty.
        assertEquals(0, list.getAdapter().getCount());
    }
}
