package ixnoto.swg_android.menuFrame;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixnoto.swg_android.AppTestSupport;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiStubServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SplashActivity", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the splash as the launcher does and returns the class name of what it opened. */
    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartRegistersAndUploadsThenSameVersionSkipsAndNewVersionRegistersAgain() {
        assertEquals(MyActivity.class.getName(), launch());
        String regId = prefs.getString("regId", "");
        assertEquals(1, prefs.getInt("appVersion", -1));
        assertEquals(java.util.Collections.singletonList(regId), server.registeredIds());

        // Second start of the same version: straight on, nothing registered or uploaded.
        assertEquals(MyActivity.class.getName(), launch());
        assertEquals(1, server.registeredIds().size());

        // An id kept under another version code counts as none.
        prefs.edit().putInt("appVersion", 0).commit();
        assertEquals(MyActivity.class.getName(), launch());
        assertEquals(2, server.registeredIds().size());
        assertEquals(1, prefs.getInt("appVersion", -1));
    }
}
