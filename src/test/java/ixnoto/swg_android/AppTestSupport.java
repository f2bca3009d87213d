package ixnoto.swg_android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Shared by the tests: Volley answers on background threads and delivers on the main looper, so
 * a test runs the looper until what it waits for has happened.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stub API server on the port that the app's baseURL names. */
    public static ApiStubServer startServer() throws IOException {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.baseURL);
        return ApiStubServer.start(Uri.parse(baseUrl).getPort());
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the paused clock on too, for what is posted with a delay (Volley's ImageLoader
            // hands pictures over 100 ms late).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
