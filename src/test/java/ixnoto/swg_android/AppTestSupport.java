/*
 * Starts a local HTTP server on the port the app's baseURL names and drives Robolectric's paused
 * main looper until a condition holds. waitFor is the core: it alternates idling the looper, which
 * delivers Volley answers, with real sleeps that give the network threads time. waitASecond and
 * leaveForTheRunes build on it.
 */
package ixnoto.swg_android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ixnoto.swg_android.contentFragment.RuneFragment;
import ixnoto.swg_android.menuFrame.MyActivity;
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
        return ApiStubServer.start(port());
    }

    /** Starts, on that port, a server that answers every request with the same JSON text. */
    public static HttpServer startServerAnswering(String json) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        http.createContext("/", exchange -> {
            // The content length is the UTF-8 byte count, not the character count, so non-ASCII
            // JSON is sent whole.
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        return http;
    }

    private static int port() {
        // Uri.getPort gives -1 when baseURL names no explicit port.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.baseURL)).getPort();
    }

    /** Runs the main looper for a second, long enough for an answer from this machine to arrive. */
    public static void waitASecond() {
        long end = System.currentTimeMillis() + 1000;
        // One second stays below waitFor's ten-second limit, so this never fails; it only lets
        // queued answers arrive.
        waitFor("a second", () -> System.currentTimeMillis() > end);
    }

    /**
     * Picks the rune section in the drawer at once, before any answer is handed over, as a user
     * leaves a section that is still loading; then lets the answers come.
     */
    public static void leaveForTheRunes(MyActivity main) {
        // Position 3 opens RuneFragment, as the assertion below checks.
        main.onNavigationDrawerItemSelected(3);
        // Commits the pending replace now so findFragmentById sees the new fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        waitASecond();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RuneFragment);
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
                // A real sleep lets background threads make progress; idling the looper alone does
                // not advance them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
