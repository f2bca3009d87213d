/*
 * Drives the rune calculator screen of MyActivity through its own views. Each test opens the
 * calculator from the drawer, picks a rune set, star, power and attribute per slot through list
 * dialogs, fills the four base stats and presses the calculate button. When the input is accepted,
 * the intent it starts is used to build the detail activity, and the shows helper checks its
 * values. Refused input starts no intent and leaves a toast instead. Views are found by building
 * their id names from slot numbers and field names.
 */
package ixnoto.swg_android.contentFragment;

import static ixnoto.swg_android.contentActivity.RuneCalDetailActivityTest.resetRuneCal;
import static ixnoto.swg_android.contentActivity.RuneCalDetailActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ixnoto.swg_android.R;
import ixnoto.swg_android.contentActivity.RuneCalDetailActivity;
import ixnoto.swg_android.menuFrame.MyActivity;

@RunWith(RobolectricTestRunner.class)
public class RuneCalFragmentTest {

    private MyActivity main;
    private View cal;

    @Before
    public void openCalculator() {
        // Runs before the activity is built, so the calculator opens from the reset state in every
        // test.
        resetRuneCal();
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Position 4 is the rune calculator. Idling the main looper lets the fragment transaction
        // commit before the container is searched.
        main.onNavigationDrawerItemSelected(4);
        shadowOf(Looper.getMainLooper()).idle();
        cal = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private View view(String name) {
        // Ids are resolved by name at run time, so helpers can compose names such as
        // TextView_runecal_r3_star from a slot number and a field.
        return cal.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
    }

    /** Taps slot n's field ("rune": its TextView, else its LinearLayout) and the dialog row. */
    private void pick(int n, String field, int row) {
        view((field.equals("rune") ? "TextView" : "LinearLayout") + "_runecal_r" + n + "_" + field).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        // Idling runs the dialog's click handling before the next pick or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RuneCalDetailActivity calculate(String... hpAtkDefSpd) {
        String[] fields = {"hp", "atk", "def", "spd"};
        for (int i = 0; i < 4; i++) {
            ((TextView) view("EditText_runecal_" + fields[i])).setText(hpAtkDefSpd[i]);
        }
        view("Btn_runecal_cal").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null result means the button started nothing, that is, the calculator refused the
        // input.
        return next == null ? null : Robolectric.buildActivity(RuneCalDetailActivity.class, next).setup().get();
    }

    @Test
    public void calculateShowsStatsEffectsSetBonusesAndDamageFollowingTheSlider() {
        for (int n = 1; n <= 6; n++) {
            pick(n, "rune", n <= 2 ? 0 : 1); // 2 Energy, 4 Fatal
        }
        assertEquals(main.getString(R.string.rune_set_fatal), ((TextView) view("TextView_runecal_r6_rune")).getText().toString());
        ImageView pic = (ImageView) view("ImageView_runecal_r6_rune");
        assertEquals(R.drawable.rune_fatal, shadowOf(pic.getDrawable()).getCreatedFromResId());
        pick(2, "attr", 6); // SPD
        pick(4, "attr", 6); // CRIT
        pick(6, "attr", 6); // ACCUR

        RuneCalDetailActivity d = calculate("10000", "1000", "500", "100");
        // HP traces as 10000 * 1.15 + 2448 = 13948. Against 200 defense the crit hit is 1260 * 1.5
        // = 1890. The average is 0.73 * 1890 + 0.27 * 1260 = 1719.9, shown truncated as 1719.
        // normal_atk_dmgP is 1260 / 1460 = 86% and crit_atk_dmgP is (1890 - 1260) / 1460 = 43%.
        shows(d, "detail_hp", "13948", "detail_atk", "1460", "detail_def", "660", "detail_spd", "142",
                "detail_crit", "73%", "detail_crit_dmg", "50%", "detail_accur", "64%", "detail_resist", "15%",
                "detail_hp_effect", "+2448", "detail_hpP_effect", "+15%", "detail_atkP_effect", "+30%",
                "detail_crit_dmg_effect", "+0%", "enemy_def", "200", "normal_atk_dmg", "1260", "crit_atk_dmg", "1890",
                "average_atk_dmg", "1719", "normal_atk_dmgP", "86%", "crit_atk_dmgP", "43%");
        int green = main.getResources().getColor(R.color.theme_green);
        // Green marks the nonzero +30% ATK effect, while the +0% crit damage effect has another
        // color.
        assertEquals(green, ((TextView) d.findViewById(R.id.TextView_runecal_detail_atkP_effect)).getCurrentTextColor());
        assertNotEquals(green, ((TextView) d.findViewById(R.id.TextView_runecal_detail_crit_dmg_effect)).getCurrentTextColor());

        ((SeekBar) d.findViewById(R.id.SeekBar_runecal_enemy_def)).setProgress(460);
        // At 460 defense the normal hit drops to 1000, so the crit is 1500 and the average 0.73 *
        // 1500 + 0.27 * 1000 = 1365.
        shows(d, "enemy_def", "460", "normal_atk_dmg", "1000", "average_atk_dmg", "1365");
    }

    @Test
    public void aRecreatedViewOffersEachRuneSetOnce() {
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment calculator = fm.findFragmentById(R.id.container);
        // Detaching and attaching again recreates the fragment's view while the same fragment
        // instance stays, so the count of 11 checks that the recreated view lists no set twice.
        fm.beginTransaction().detach(calculator).commitNow();
        fm.beginTransaction().attach(calculator).commitNow();
        cal = calculator.getView();
        view("TextView_runecal_r1_rune").performClick();
        assertEquals(11, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void emptyStatFieldAndSlotWithoutSetAreRefused() {
        // No slot has a set yet, but the toast names the empty field, so the field check wins over
        // the slot check.
        assertNull(calculate("10000", "1000", "500", ""));
        assertEquals(main.getString(R.string.error_runecal_editText_empty), ShadowToast.getTextOfLatestToast());
        // Only slots 1 to 5 get a set, which leaves slot 6 empty for the second refusal.
        for (int n = 1; n <= 5; n++) {
            pick(n, "rune", 0);
        }
        assertNull(calculate("10000", "1000", "500", "100"));
        assertEquals(main.getString(R.string.error_runecal_rune_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starAndPowerPicksOfEverySlotAndAttributesOfSlots4And6ReachTheCalculation() {
        for (int n = 1; n <= 6; n++) { // star row 6-n is grade n-1 (n stars), power row 16-n is +(n-1)
            pick(n, "rune", 0);
            pick(n, "star", 6 - n);
            pick(n, "power", 16 - n);
        }
        pick(2, "attr", 6); // SPD, code 6
        pick(4, "attr", 7); // CRIT DMG, code 8
        pick(6, "attr", 7); // RESIST, code 10
        // Slot 3 took star row 3, grade 2, which shows as the three-star label.
        assertEquals(main.getString(R.string.rune_cal_star_3), ((TextView) view("TextView_runecal_r3_star")).getText().toString());
        // slot 1 ATK, 2 SPD, 3 DEF, 4 CRIT DMG, 5 HP, 6 RESIST
        shows(calculate("1", "1", "1", "1"), "detail_atk_effect", "+3", "detail_spd_effect", "+3", "detail_def_effect", "+17",
                "detail_crit_dmg_effect", "+11%", "detail_hp_effect", "+690", "detail_resist_effect", "+27%");
    }
}
