package ixnoto.swg_android.menuFrame;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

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

    /** A device whose Play services can't be used. */
    public static class SplashWithoutPlayServices extends SplashActivity {
        @Override
        public Boolean checkPlayServices() {
            return false;
        }
    }

    private String launch() {
        return launch(SplashActivity.class);
    }

    /** Starts the splash as the launcher does and returns the class name of what it opened. */
    private String launch(Class<? extends SplashActivity> splashClass) {
        SplashActivity splash = Robolectric.buildActivity(splashClass).setup().get();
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

    @Test
    public void failuresStillOpenTheMainScreenAndAnIdTheServerDidNotTakeIsUploadedAgain() throws Exception {
        assertEquals(MyActivity.class.getName(), launch(SplashWithoutPlayServices.class));

        server.stop();
        assertEquals(MyActivity.class.getName(), launch());
        assertEquals("", prefs.getString("regId", ""));

        HttpServer noResult = AppTestSupport.startServerAnswering("{}");
        try {
            assertEquals(MyActivity.class.getName(), launch());
        } finally {
            noResult.stop(0);
        }
        assertEquals("", prefs.getString("regId", ""));

        server = AppTestSupport.startServer();
        assertEquals(MyActivity.class.getName(), launch());
        assertEquals(java.util.Collections.singletonList(prefs.getString("regId", "")), server.registeredIds());
    }
}
