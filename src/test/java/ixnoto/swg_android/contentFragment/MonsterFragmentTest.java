/*
 * Exercises the monster grids opened from drawer item 1, all fed by the stub server. A view pager
 * holds MonsterGridFragment pages filtered by the attribute and star menus, two skill dialogs, a
 * name search and a reload. shown waits until the latest dialog is closed and the grid has one
 * child per adapter item, then joins the cell names with spaces, so each assertion reads a
 * finished answer. menu taps a parent item, then a child, and returns the resource the parent's
 * icon was created from, which is how the chosen filter is checked.
 */
package ixnoto.swg_android.contentFragment;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import ixnoto.swg_android.AppTestSupport;
import ixnoto.swg_android.R;
import ixnoto.swg_android.general.GlobalVariable;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class MonsterFragmentTest {
    private ApiStubServer server;
    private MyActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        openMonsters();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openMonsters() {
        activity.onNavigationDrawerItemSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        pager = (ViewPager) activity.findViewById(R.id.viewPager_monster);
    }

    private MonsterGridFragment page(int page) {
        // The tests call getView on what getItem returns, so they depend on it being the page
        // attached to the pager.
        return (MonsterGridFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** The names the page's cells show, once its request is answered. */
    private String shown(int page) {
        GridView grid = (GridView) page(page).getView().findViewById(R.id.GridView_monster);
        // Both conditions matter. The counts alone already match on an empty grid before any
        // answer, since 0 equals 0.
        waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing()
                && grid.getChildCount() == grid.getAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.TextView_monster_grid_cell_name)).getText()).append(' ');
        }
        // trim drops the trailing space, and an empty grid gives "".
        return names.toString().trim();
    }

    private int menu(int parent, int child) {
        // The parent is performed first, as a tap opening its submenu would be, then the child.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(parent, 0);
        shadowOf(activity).getOptionsMenu().performIdentifierAction(child, 0);
        return shadowOf(shadowOf(activity).getOptionsMenu().findItem(parent).getIcon()).getCreatedFromResId();
    }

    private TextView pickSkill(int button, int position) {
        TextView btn = (TextView) activity.findViewById(button);
        btn.performClick();
        // position selects the dialog's list item. The tests pass GlobalVariable skill constants,
        // or 0, which clears the choice back to the grey label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        return btn;
    }

    @Test
    public void gridFollowsPagesMenusSkillDialogsReloadAndSearch() {
        assertEquals("火之狐靈 火之鳳鳥", shown(1));
        GridView grid = (GridView) page(1).getView().findViewById(R.id.GridView_monster);
        ImageView picture = (ImageView) grid.getChildAt(0).findViewById(R.id.ImageView_monster_grid_cell_image);
        // Advancing the clock in 100 ms steps inside the wait lets the delayed picture load
        // finish.
        waitFor("the cell picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // ImageLoader waits 100 ms
            return picture.getDrawable() != null;
        });

        // Page 0 is built beside the shown page but sends no request until it is selected.
        assertEquals("the page beside waits to be selected", 0,
                ((GridView) page(0).getView().findViewById(R.id.GridView_monster)).getAdapter().getCount());
        pager.setCurrentItem(0);
        assertEquals("焰尾 燼羽", shown(0));
        assertEquals(R.drawable.action_btn_attr_water, menu(R.id.menuItem_monster_attr, R.id.menu_monster_water));
        assertEquals("霜尾 磐湧", shown(0));
        assertEquals(R.drawable.action_btn_star_3, menu(R.id.menuItem_monster_star, R.id.menu_monster_3s));
        assertEquals("霜尾", shown(0));
        assertEquals(R.drawable.action_btn_star_all, menu(R.id.menuItem_monster_star, R.id.menu_monster_all));
        assertEquals("霜尾 磐湧", shown(0));

        // The speed leader skill narrows the water list to one name, and adding the
        // defence-increase effect leaves none. Clearing the leader skill keeps the effect filter,
        // leaving one other monster.
        TextView leader = pickSkill(R.id.Btn_monster_leader_skill, GlobalVariable.SKILL_LEADER_SPD);
        assertEquals("霜尾", shown(0));
        assertEquals(activity.getString(R.string.monster_skill_leader_spd), leader.getText().toString());
        assertEquals(activity.getColor(R.color.theme_red), leader.getCurrentTextColor());
        pickSkill(R.id.Btn_monster_skill_effect, GlobalVariable.SKILL_EFFECT_DEF_INC);
        assertEquals("", shown(0));
        pickSkill(R.id.Btn_monster_leader_skill, 0);
        assertEquals("磐湧", shown(0));
        assertEquals("選擇領袖技能", leader.getText().toString());
        assertEquals(activity.getColor(R.color.theme_grey), leader.getCurrentTextColor());

        // The search reads its name from GlobalVariable, so it is set before
        // downloadWithSearchBegin. Its five results ignore the attribute and star choices. Reload
        // then returns to the filtered list.
        GlobalVariable.setCurrentSearchName("尾");
        page(0).downloadWithSearchBegin();
        assertEquals("霜尾 焰尾 嵐尾 曦尾 夜尾", shown(0));
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_monster_reload, 0);
        assertEquals("磐湧", shown(0));
    }

    @Test
    public void answerWithoutTheListEmptiesTheGridAndShowsTheFetchError() throws Exception {
        assertEquals("火之狐靈 火之鳳鳥", shown(1));
        server.stop();
        // This server answers with an empty JSON object, which holds no list, so the reload
        // empties the grid and the toast shows error_fetch_json.
        HttpServer noList = AppTestSupport.startServerAnswering("{}");
        try {
            shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_monster_reload, 0);
            assertEquals("", shown(1));
        } finally {
            // stop(0) closes the server at once, inside finally so a failed assertion cannot leave
            // it running.
            noList.stop(0);
        }
        assertEquals(activity.getString(R.string.error_fetch_json), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enteringAgainStartsFromTheWakeThreeGridWithAllStars() {
        shown(1);
        menu(R.id.menuItem_monster_star, R.id.menu_monster_5s);
        assertEquals("火之鳳鳥", shown(1));
        pager.setCurrentItem(0);
        shown(0);
        // Going to drawer item 0 and back rebuilds the screen. The 5-star choice made earlier is
        // gone, and both monsters show on page 1.
        activity.onNavigationDrawerItemSelected(0);
        openMonsters();
        assertEquals("火之狐靈 火之鳳鳥", shown(1));
        assertEquals(R.drawable.action_btn_attr_fire, menu(R.id.menuItem_monster_attr, R.id.menu_monster_fire));
        assertEquals("火之狐靈 火之鳳鳥", shown(1));
    }

    @Test
    public void commentPageOutsideThePagerShowsTheThreeSampleComments() {
        shown(1);
        // The comment fragment replaces the container directly instead of living in the pager.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MonsterDetailCommentFragment.newInstance()).commitNow();
        ListView list = (ListView) activity.findViewById(R.id.ListView_monster_detail_comment);
        assertEquals(3, list.getAdapter().getCount());
        android.view.View last = list.getAdapter().getView(2, null, list);
        assertEquals("路人甲", ((TextView) last.findViewById(R.id.TextView_monster_detail_comment_user)).getText().toString());
        assertEquals("不得不說這雙真的很廢，放棄吧！", ((TextView) last.findViewById(R.id.TextView_monster_detail_comment_content)).getText().toString());

        Fragment comments = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detaching and then attaching destroys and rebuilds the fragment's view, so the check is
        // that the new list gets its three rows again.
        activity.getSupportFragmentManager().beginTransaction().detach(comments).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(comments).commitNow();
        ListView again = (ListView) activity.findViewById(R.id.ListView_monster_detail_comment);
        assertEquals("a recreated view", 3, again.getAdapter().getCount());
    }
}
