/*
 * Checks DungeonDetailActivity against the data ApiStubServer serves. A row tapped in the dungeon
 * list opens it, its fields and monster pictures fill in, and a tapped monster opens
 * MonsterDetailActivity. Unknown ids or a stopped server show the matching error toast and leave
 * the fields empty. Each test gets a fresh server that is stopped afterwards.
 */
package ixnoto.swg_android.contentActivity;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import ixnoto.swg_android.general.GlobalVariable;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class DungeonDetailActivityTest {

    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitLoaded() {
        // Holds once every dialog shown so far has been dismissed, which is how the loading
        // screens here signal that their requests answered.
        waitFor("the loading dialogs to close", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private static String text(DungeonDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedDungeonShowsItsFieldsAndMonstersThatOpenTheirDetail() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitLoaded();
        // Position 2 opens the dungeon section whose pager is read below.
        main.onNavigationDrawerItemSelected(2);
        waitLoaded();
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and
        // page position, so this reaches the list on page 1.
        ListView list = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager_dungeon + ":1").getView().findViewById(R.id.ListView_dungeon);
        // Clicks the second row, position 1 with id 1; the start it queues on main is checked
        // through the intent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DungeonDetailActivity.class.getName(), intent.getComponent().getClassName());

        DungeonDetailActivity detail = Robolectric.buildActivity(DungeonDetailActivity.class, intent).setup().get();
        waitLoaded();
        assertEquals("加爾恩森林 普通 第2關", text(detail, R.id.TextView_dungeon_detail_name));
        assertEquals("類型：一般關卡", text(detail, R.id.TextView_dungeon_detail_type));
        assertEquals("難度：普通", text(detail, R.id.TextView_dungeon_detail_diff));
        assertEquals("地圖：1", text(detail, R.id.TextView_dungeon_detail_kind));
        assertEquals("CP值：1300", text(detail, R.id.TextView_dungeon_detail_cp));
        assertEquals("獲得魔力：340", text(detail, R.id.TextView_dungeon_detail_mana_get));
        assertEquals("攻略：建議使用火屬性隊伍，注意小怪的回復。", text(detail, R.id.TextView_dungeon_detail_raiders));
        LinearLayout monsters = (LinearLayout) detail.findViewById(R.id.LinearLayout_dungeon_detail_monsters);
        // One picture child per monster of this dungeon.
        assertEquals(3, monsters.getChildCount());
        ImageView second = (ImageView) monsters.getChildAt(1);
        waitFor("the monster's 96 px picture from the server (image_na is 64 px)",
                () -> ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth() == 96);

        second.performClick();
        assertEquals(MonsterDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The tap records the second monster's id in GlobalVariable before starting the activity.
        assertEquals("141", GlobalVariable.getCurrentMonsterIdNumber());

        // Home in the action bar finishes the activity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownDungeonShowsTheFetchErrorAndServerDownThePostError() {
        // GlobalVariable is static, so the id set here outlives this activity and chooses what the
        // next build fetches.
        GlobalVariable.setCurrentDungeonID(999);
        DungeonDetailActivity detail = Robolectric.buildActivity(DungeonDetailActivity.class).setup().get();
        waitLoaded();
        // With an id the server has no dungeon for, the activity shows the fetch error and leaves
        // the name empty.
        assertEquals(detail.getString(R.string.error_fetch_json), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(detail, R.id.TextView_dungeon_detail_name));

        // With the server gone the request itself fails, so the post error toast shows instead,
        // even for the valid id 1.
        server.stop();
        GlobalVariable.setCurrentDungeonID(1);
        detail = Robolectric.buildActivity(DungeonDetailActivity.class).setup().get();
        waitLoaded();
        assertEquals(detail.getString(R.string.error_post_api), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(detail, R.id.TextView_dungeon_detail_name));
    }
}
