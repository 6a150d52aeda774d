package com.ralrerel.naagin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrerel.naagin.utils.MyPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part of a run in Robolectric, shared by the start and the tests: the stub server
 * behind the app's URL settings, waiting for Volley, a layout pass, and following startActivity.
 */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the stub server on a free loopback port and points the app's URL settings at it. */
    public static StubServer startServer() {
        // Port 0 lets the system pick a free port. The stub data path is relative to the working
        // directory.
        StubServer server = StubServer.start(0, Paths.get("stubs/data"));
        MyPref myPref = new MyPref(RuntimeEnvironment.getApplication());
        // Must run before the splash starts, because the app reads these settings when it makes
        // its requests.
        myPref.setPref("ads_url", server.adsUrl());
        myPref.setPref("web_series_url", server.webSeriesUrl());
        return server;
    }

    /** Runs the main looper until done holds (Volley answers on its own threads), 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        // Wall-clock deadline: Volley's network threads run in real time, not on Robolectric's
        // clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs the main-thread callbacks that Volley posted; the sleep gives its threads time
            // to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the activity out on a 1080 x 1920 screen so that lists create their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lists create no rows until they are measured and laid out; EXACTLY fixes the screen at
        // 1080 x 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Builds the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent off the queue; it is null if nothing was started, so the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
