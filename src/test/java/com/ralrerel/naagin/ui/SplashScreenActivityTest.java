/*
 * Runs the splash screen against the stub server and checks how it applies per-package ad ids from
 * the ads JSON. It stores them in MyPref and in Common's static fields, then after three seconds
 * opens the category screen and finishes. The second test points the ads_url preference at a
 * second server whose only entry names another package. It then checks that the built-in defaults
 * stay in place.
 */
package com.ralrerel.naagin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrerel.naagin.AppRun;
import com.ralrerel.naagin.fbADMob.Common;
import com.ralrerel.naagin.utils.MyPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storesBothEntriesAdIdsAndOpensCategoriesAfterThreeSeconds() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Common is filled asynchronously once the server replies; this waits for the banner value
        // from this package's entry.
        AppRun.waitFor(() -> "FB_BANNER_1".equals(Common.FB_Banner));

        MyPref myPref = new MyPref(splash);
        // Values from both the Google and the Facebook fields land in the preferences and in
        // Common.
        assertEquals("ca-app-pub-3940256099942544/1000000011", myPref.getPref("G_B1", ""));
        assertEquals("ca-app-pub-3940256099942544/1000000011", Common.am_Banner);
        assertEquals("FB_INTERSTITIAL_2", Common.FB_Intertitial_KEY_Two);
        assertEquals("FB_APP_ID_1", Common.FB_AppID);

        // Advances the main looper clock by three seconds, which runs the delayed move to the
        // category screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.follow(splash, CategoryActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noEntryForThePackageLeavesTheDefaults() throws Exception {
        // Builds a temporary data folder holding the same series file and an ads file whose single
        // entry belongs to another package, so no entry matches this app.
        Path data = Files.createTempDirectory("ads");
        Files.copy(Path.of("stubs/data/web-series.json"), data.resolve("web-series.json"));
        Files.writeString(data.resolve("app-wise-ads.json"),
                "[{\"package_name\": \"com.example.other\", \"platfrom_type\": \"facebook\", \"F_B1\": \"X\"}]");
        StubServer other = StubServer.start(0, data);
        // The splash reads its ads address from this preference, so it queries the second server
        // instead of the default one.
        new MyPref(RuntimeEnvironment.getApplication()).setPref("ads_url", other.adsUrl());
        // Cleared first so the wait below ends only when the splash writes a value; a value left
        // over from an earlier test would otherwise end it at once.
        Common.FB_Banner = "";
        try {
            Robolectric.setupActivity(SplashScreenActivity.class);
            AppRun.waitFor(() -> !Common.FB_Banner.isEmpty());
        } finally {
            other.stop();
        }
        assertEquals("YOUR_FB_BANNER_ID", Common.FB_Banner);
        assertEquals("ca-app-pub-3940256099942544/6300978111", Common.am_Banner);
    }
}
