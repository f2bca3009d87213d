/*
 * Opens MonsterDetailActivity either from a tapped monster grid cell or by setting the monster id
 * in GlobalVariable. It then reads the three pager pages against the data ApiStubServer serves:
 * page 0 the guide, page 1 the basic fields, page 2 the growth table. The helpers wait for the
 * pager's adapter, which is set only once the data arrives. They then read texts, drawable
 * resource ids, text colours, the share item's visibility and the subject of mails started by page
 * buttons.
 */
package ixnoto.swg_android.contentActivity;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.StringJoiner;

import ixnoto.swg_android.AppTestSupport;
import ixnoto.swg_android.R;
import ixnoto.swg_android.general.GlobalVariable;
import ixnoto.swg_android.menuFrame.MyActivity;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class MonsterDetailActivityTest {
    private ApiStubServer server;
    /**
     * Reassigned by each open, so the helpers always read the most recent activity.
     */
    private MonsterDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(Intent intent) {
        detail = Robolectric.buildActivity(MonsterDetailActivity.class, intent).setup().get();
        // The adapter appears only after the answer is handled; the idle that follows lets the
        // pager attach the page fragments whose views page() reads.
        waitFor("the detail pages", () -> pager().getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(String id) {
        GlobalVariable.setCurrentMonsterIdNumber(id);
        // A null intent leaves the monster id in GlobalVariable as the only input.
        open((Intent) null);
    }

    private ViewPager pager() {
        return (ViewPager) detail.findViewById(R.id.viewPager_monsterDetail);
    }

    private View page(int page) {
        return ((FragmentPagerAdapter) pager().getAdapter()).getItem(page).getView();
    }

    /**
     * Joins the texts with single spaces and keeps empty ones, so an empty first field gives a
     * leading space: "", "9900" and "12375" become " 9900 12375".
     */
    private static String texts(View view, int... ids) {
        StringJoiner s = new StringJoiner(" ");
        for (int id : ids) {
            s.add(((TextView) view.findViewById(id)).getText());
        }
        return s.toString();
    }

    private int picture(int page, int id) {
        // Robolectric's shadow reports which drawable resource the image was created from, so
        // pictures compare as R.drawable ids.
        return shadowOf(((ImageView) page(page).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int colour(int id) {
        return ((TextView) page(2).findViewById(id)).getCurrentTextColor();
    }

    private boolean shareShownOn(int page) {
        pager().setCurrentItem(page);
        // Runs whatever the page change posted before the share item's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getOptionsMenu().findItem(R.id.action_monster_share).isVisible();
    }

    private String mail(int page, int button) {
        page(page).findViewById(button).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The button starts a chooser whose EXTRA_INTENT holds the actual send intent; the subject
        // is read from that inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
    }

    @Test
    public void tappedCellOpensGuideBasicAndGrowthPages() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Position 1 opens the monster section, whose pager page 1 holds the grid.
        main.onNavigationDrawerItemSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager grids = (ViewPager) main.findViewById(R.id.viewPager_monster);
        GridView grid = (GridView) ((FragmentPagerAdapter) grids.getAdapter()).getItem(1).getView().findViewById(R.id.GridView_monster);
        // Two cells are expected from the data served; the second one is tapped.
        waitFor("the grid", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        open(shadowOf(main).getNextStartedActivity());
        assertEquals(3, pager().getAdapter().getCount());

        // Name, type, HP, speed, third skill and first material text, joined by spaces.
        assertEquals("火之鳳鳥 攻擊型 9900 104 攻擊敵方全體 3 次。 x 15", texts(page(1), R.id.TextView_monster_detail_name,
                R.id.TextView_monster_detail_type, R.id.TextView_monster_detail_hp, R.id.TextView_monster_detail_spd,
                R.id.TextView_monster_detail_skill_3, R.id.TextView_monster_detail_mat1));
        assertEquals(R.drawable.star_p5, picture(1, R.id.ImageView_monster_detail_star));
        assertEquals(R.drawable.attr_fire, picture(1, R.id.ImageView_monster_detail_attr));
        ImageView monster = (ImageView) page(1).findViewById(R.id.ImageView_monster_detail_monster);
        waitFor("the monster picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // ImageLoader waits 100 ms
            return monster.getDrawable() != null;
        });
        // Share is hidden on the basic and growth pages and shown only on the guide page.
        assertFalse(shareShownOn(1));

        assertTrue(shareShownOn(0));
        ListView runes = (ListView) page(0).findViewById(R.id.ListView_monster_detail_guide_rune);
        assertEquals(4, runes.getAdapter().getCount()); // the header row and three suggestions
        assertEquals("1 暴走+刀刃 提供者: 火鳥迷", texts(runes.getAdapter().getView(1, null, runes), R.id.TextView_monster_detail_guide_rune_number,
                R.id.TextView_monster_detail_guide_rune_set, R.id.TextView_monster_detail_guide_rune_provider));
        assertEquals("五星火屬性輸出，巨人地下城常用。", texts(page(0), R.id.TextView_monster_detail_guide_content));
        // The rune-support button on page 0 mails with a subject naming monster id 211 and its
        // name.
        assertEquals("[符文配置提供](211 火之鳳鳥 2)", mail(0, R.id.Btn_monster_detail_guide_rune_support));

        assertFalse(shareShownOn(2));
        // The 4-star HP is empty, hence the leading space, then the 5-star and 6-star HP.
        assertEquals(" 9900 12375", texts(page(2), R.id.TextView_monster_detail_guide_growth_s4_hp,
                R.id.TextView_monster_detail_guide_growth_s5_hp, R.id.TextView_monster_detail_guide_growth_s6_hp));
        assertEquals(detail.getColor(R.color.theme_darkgrey), colour(R.id.TextView_monster_detail_guide_growth_s5_hp));
        assertEquals(detail.getColor(R.color.theme_pink), colour(R.id.TextView_monster_detail_guide_growth_s6_hp));
        assertEquals("[資料錯誤回報](211 火之鳳鳥 2)", mail(2, R.id.Btn_monster_detail_guide_error_support));
    }

    @Test
    public void starPictureMaterialIconsGrowthPlaceholdersAndNoRuneText() {
        // Ids 201, 212 and 301 each pick a different star drawable, and 201 also shows three
        // material icons.
        open("201");
        assertEquals(R.drawable.star_p2, picture(1, R.id.ImageView_monster_detail_star));
        assertEquals(R.drawable.wake_water_s, picture(1, R.id.ImageView_monster_detail_mat1));
        assertEquals(R.drawable.wake_water_m, picture(1, R.id.ImageView_monster_detail_mat2));
        assertEquals(R.drawable.wake_magic_m, picture(1, R.id.ImageView_monster_detail_mat3));
        open("212");
        assertEquals(R.drawable.star5, picture(1, R.id.ImageView_monster_detail_star));
        open("301");
        assertEquals(R.drawable.star_s1, picture(1, R.id.ImageView_monster_detail_star));
        // A missing 6-star speed shows the placeholder text, coloured red below.
        assertEquals("1500 暫無資料", texts(page(2), R.id.TextView_monster_detail_guide_growth_s1_hp,
                R.id.TextView_monster_detail_guide_growth_s6_spd));
        assertEquals(detail.getColor(R.color.theme_red), colour(R.id.TextView_monster_detail_guide_growth_s6_spd));
        // With no rune suggestions, page 0 shows its no-rune text.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.TextView_monster_detail_guide_no_rune).getVisibility());
    }

    @Test
    public void unknownIdShowsFetchErrorAndNoPages() {
        GlobalVariable.setCurrentMonsterIdNumber("999");
        detail = Robolectric.buildActivity(MonsterDetailActivity.class).setup().get();
        // Waits on the toast, since a failed fetch never sets the adapter that open() waits for.
        waitFor("the error toast", () -> detail.getString(R.string.error_fetch_json).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pager().getAdapter());
    }
}
