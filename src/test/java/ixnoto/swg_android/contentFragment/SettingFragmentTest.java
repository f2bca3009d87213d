/*
 * Checks the push setting buttons of the settings screen. The chosen option shows red and the
 * other grey. A change is written to the "setting" shared preferences under pushSetting, and the
 * screen reads the stored value when it opens again. Tapping the option already shown changes
 * neither the colors nor the storage.
 */
package ixnoto.swg_android.contentFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnoto.swg_android.R;
import ixnoto.swg_android.menuFrame.MyActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MyActivity main;
    private int red;
    private int grey;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        red = main.getResources().getColor(R.color.theme_red);
        grey = main.getResources().getColor(R.color.theme_grey);
    }

    private TextView openSetting(int button) {
        // Position 8 is the settings screen. Idling lets its view exist before the button is
        // looked up.
        main.onNavigationDrawerItemSelected(8);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) main.findViewById(button);
    }

    private int color(int button) {
        return ((TextView) main.findViewById(button)).getCurrentTextColor();
    }

    private SharedPreferences setting() {
        // Mode 0 is private mode. These are the preferences the screen writes, as the assertions
        // on pushSetting show.
        return main.getSharedPreferences("setting", 0);
    }

    @Test
    public void pushOffIsStoredAndShownWhenScreenOpensAgain() {
        TextView off = openSetting(R.id.Btn_setting_push_off);
        // With nothing stored, push shows as on.
        assertEquals(red, color(R.id.Btn_setting_push_on));
        assertEquals(grey, color(R.id.Btn_setting_push_off));

        off.performClick();
        assertEquals(red, color(R.id.Btn_setting_push_off));
        assertEquals(grey, color(R.id.Btn_setting_push_on));
        assertFalse(setting().getBoolean("pushSetting", true));

        // Leaving for position 0 and reopening makes the screen read the stored false instead of
        // keeping its old view state.
        main.onNavigationDrawerItemSelected(0);
        openSetting(R.id.Btn_setting_push_off);
        assertEquals(red, color(R.id.Btn_setting_push_off));
        assertEquals(grey, color(R.id.Btn_setting_push_on));
    }

    @Test
    public void tapOnOptionAlreadyChosenChangesNothing() {
        openSetting(R.id.Btn_setting_push_on).performClick();
        // Tapping on while on is already shown writes nothing, so the key stays absent.
        assertFalse(setting().contains("pushSetting"));
        assertEquals(red, color(R.id.Btn_setting_push_on));

        // commit writes synchronously, so the screen opened next sees false.
        setting().edit().putBoolean("pushSetting", false).commit();
        openSetting(R.id.Btn_setting_push_off).performClick();
        assertFalse(setting().getBoolean("pushSetting", true));
        assertEquals(red, color(R.id.Btn_setting_push_off));
        assertEquals(grey, color(R.id.Btn_setting_push_on));
    }
}
