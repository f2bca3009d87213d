/*
 * Runs the app's launch path against ApiStubServer under Robolectric with native graphics on a
 * fixed 360x640 dp screen. It waits for the splash screen to start its next activity, builds
 * MyActivity from that intent and waits for the event list to fill. It then prints the title and
 * every visible text, and draws frames until the event pictures settle before writing the PNG.
 */
package ixnoto.swg_android;

import static ixnoto.swg_android.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import ixnoto.swg_android.menuFrame.MyActivity;
import ixnoto.swg_android.menuFrame.SplashActivity;
import stubserver.ApiStubServer;

/**
 * The README's start command (not part of the test run): starts the stub API server, opens
 * SplashActivity as the launcher does, follows it into MyActivity, prints what the main screen
 * shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStubServer server = AppTestSupport.startServer();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // peek leaves the intent queued, so getNextStartedActivity below can take it.
            waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Splash registered " + server.registeredIds() + " and opened " + next.getComponent().getShortClassName());

            MyActivity main = Robolectric.buildActivity(MyActivity.class, next).setup().get();
            ListView events = (ListView) main.findViewById(R.id.ListView_news_event);
            waitFor("the event news", () -> events.getAdapter().getCount() > 0);
            // Runs whatever the list's arrival posted, so the text dump sees settled rows.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            System.out.println("Title: " + main.getSupportActionBar().getTitle());
            StringBuilder shown = new StringBuilder();
            collectText(main.findViewById(R.id.drawer_layout), shown);
            System.out.println("Main screen shows:" + shown);

            // The rows fade their pictures in as frames are drawn: draw frames until every shown
            // row has its picture and no fade runs.
            View screen = main.getWindow().getDecorView();
            // Sized from the laid-out decor view, so it covers the whole window.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            waitFor("the event pictures", () -> {
                // Each draw advances the fade animations, so the condition can change between
                // polls.
                screen.draw(new Canvas(bitmap));
                return picturesShown(events);
            });
            // The path is relative to the working directory, and FileOutputStream fails if the
            // target directory does not exist.
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Returns false while any visible row picture has no drawable yet or its animation is still
     * running; rows without that ImageView, or with it hidden, never hold it back.
     */
    private static boolean picturesShown(ListView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView picture = (ImageView) rows.getChildAt(i).findViewById(R.id.ImageView_news_event_image);
            if (picture != null && picture.getVisibility() == View.VISIBLE
                    && (picture.getDrawable() == null || picture.getAnimation() != null && !picture.getAnimation().hasEnded())) {
                return false;
            }
        }
        return true;
    }

    private static void collectText(View view, StringBuilder out) {
        // Stops at INVISIBLE and GONE alike, skipping the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; buttons, being TextViews, add their labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
