/*
 * Checks the rune calculator's detail screen by writing the calculator state through
 * GlobalVariable's static setters, building RuneCalDetailActivity with Robolectric, and reading
 * the texts it shows. Every test starts from resetRuneCal, so state written by one test never
 * reaches the next. detail overwrites only the six per-slot rune values and builds a fresh
 * activity after them, so each assertion sees the state set just before it. shows finds views by
 * name at run time, so assertions give the suffix after "TextView_runecal_" instead of an R.id
 * field.
 */
package ixnoto.swg_android.contentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnoto.swg_android.R;
import ixnoto.swg_android.general.GlobalVariable;

@RunWith(RobolectricTestRunner.class)
public class RuneCalDetailActivityTest {

    /** The calculator's state as a fresh app has it, with base stats 10000/1000/500/100. */
    public static void resetRuneCal() {
        GlobalVariable.setCurrentRuneCalHP(10000);
        GlobalVariable.setCurrentRuneCalAtk(1000);
        GlobalVariable.setCurrentRuneCalDef(500);
        GlobalVariable.setCurrentRuneCalSpd(100);
        set("Attr", 2, 0, 4, 0, 0, 0);
        set("Power", 15, 15, 15, 15, 15, 15);
        set("Star", 5, 5, 5, 5, 5, 5);
        set("", 0, 0, 0, 0, 0, 0);
    }

    /** Calls GlobalVariable.setCurrentRune{what}1..6 with the six values. */
    private static void set(String what, int... values) {
        try {
            for (int n = 1; n <= 6; n++) {
                // The setter name is built from the prefix, what and the slot number: what "Star"
                // with n 3 calls setCurrentRuneStar3, and an empty what calls setCurrentRune1..6
                // as detail uses it. values[n - 1] maps slots 1..6 onto indexes 0..5, so passing
                // fewer than six values throws ArrayIndexOutOfBoundsException.
                GlobalVariable.class.getMethod("setCurrentRune" + what + n, int.class).invoke(null, values[n - 1]);
            }
        } catch (ReflectiveOperationException e) {
            // A missing setter, or an exception thrown inside one, fails the test at once because
            // AssertionError is unchecked and is not swallowed here.
            throw new AssertionError(e);
        }
    }

    /** Asserts pairs of (view id after "TextView_runecal_", text it shows). */
    public static void shows(Activity a, String... nameAndText) {
        // Arguments come in name and text pairs, and an odd count makes nameAndText[i + 1] run
        // past the end.
        for (int i = 0; i < nameAndText.length; i += 2) {
            int id = a.getResources().getIdentifier("TextView_runecal_" + nameAndText[i], "id", a.getPackageName());
            // The view name doubles as the assertion message, so a failure says which view
            // differed. A misspelt name only fails when the test runs.
            assertEquals(nameAndText[i], nameAndText[i + 1], ((TextView) a.findViewById(id)).getText().toString());
        }
    }

    private static RuneCalDetailActivity detail(int... runes) {
        set("", runes);
        // setup() takes the activity through create, start, resume and visible, so the views are
        // filled before get returns it.
        return Robolectric.buildActivity(RuneCalDetailActivity.class).setup().get();
    }

    @Before
    public void reset() {
        resetRuneCal();
    }

    @Test
    public void setBonusesFollowThe2And4And6PieceTiers() {
        shows(detail(1, 1, 1, 1, 1, 1), "detail_hpP_effect", "+45%");
        shows(detail(2, 2, 2, 2, 2, 2), "detail_atkP_effect", "+30%");
        shows(detail(3, 3, 3, 3, 7, 7), "detail_crit_effect", "+24%", "detail_defP_effect", "+15%");
        shows(detail(5, 5, 5, 5, 5, 8), "detail_spdP_effect", "+25%", "detail_resist_effect", "+0%");
        shows(detail(6, 6, 6, 9, 9, 9), "detail_accur_effect", "+20%", "detail_turn_effect", "+0%");
    }

    @Test
    public void grades3To5AtPlus15UseFixedValuesAndLowerGradesTheFormula() {
        // HP from slot 5 and slots 2, 4, 6 (main attribute HP by default), ATK from slot 1
        String[][] hpAtk = {{"+4900", "+82"}, {"+6816", "+113"}, {"+8352", "+135"}, {"+9792", "+160"}};
        for (int grade = 2; grade <= 5; grade++) {
            set("Star", grade, grade, grade, grade, grade, grade);
            // Row grade - 2 of hpAtk holds the HP and ATK gains expected for grades 2 to 5, at the
            // +15 power that resetRuneCal sets.
            shows(detail(1, 1, 1, 1, 1, 1), "detail_hp_effect", hpAtk[grade - 2][0], "detail_atk_effect", hpAtk[grade - 2][1]);
        }
        // grade 5 below +15: 360 + 120 * 14 = 2040 a rune, above grade 4's +14
        set("Power", 14, 14, 14, 14, 14, 14);
        // Four HP runes at 2040 each give 4 * 2040 = 8160.
        shows(detail(1, 1, 1, 1, 1, 1), "detail_hp_effect", "+8160");
    }

    @Test
    public void damageIsZeroOnceEnemyDefenceReachesAttack() {
        RuneCalDetailActivity d = detail(1, 1, 1, 1, 1, 1);
        SeekBar enemyDef = (SeekBar) d.findViewById(R.id.SeekBar_runecal_enemy_def);
        // Enemy defence 1159 against the shown attack 1160 leaves 1 damage. At 1160 the defence
        // equals the attack, and every damage value and percentage reads zero.
        enemyDef.setProgress(1159);
        shows(d, "detail_atk", "1160", "normal_atk_dmg", "1");
        enemyDef.setProgress(1160);
        shows(d, "enemy_def", "1160", "normal_atk_dmg", "0", "crit_atk_dmg", "0", "average_atk_dmg", "0",
                "normal_atk_dmgP", "0%", "crit_atk_dmgP", "0%");
    }

    @Test
    public void upShowsAndGoesBackWithTheReturnAnimation() {
        RuneCalDetailActivity d = detail(1, 1, 1, 1, 1, 1);
        assertTrue((d.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Clicking android.R.id.home takes the same options-item path as the action bar's up
        // arrow.
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
        assertEquals(R.anim.anim_return_enter, shadowOf(d).getPendingTransitionEnterAnimationResourceId());
    }
}
