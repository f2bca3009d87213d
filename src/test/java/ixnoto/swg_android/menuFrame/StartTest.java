package ixnoto.swg_android.menuFrame;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnoto.swg_android.R;
import ixnoto.swg_android.contentFragment.NewsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartReachesMainScreenWithDrawerAndNews() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main screen to be started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MyActivity main = Robolectric.buildActivity(MyActivity.class, next).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        assertEquals(9, drawer.getAdapter().getCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsFragment);
    }
}
