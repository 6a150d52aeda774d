/*
 * Tests the static calls and flags of AllInterstitialAdPriority0. Loading falls through two
 * Facebook interstitial keys to the native interstitial. Showing with nothing loaded calls back at
 * once. The two activity-change calls always start the target and finish the source only for a
 * true tag in any letter case. Closing the native dialog clears NativeAddLoaded and reloads unless
 * the tag is Fail.
 */
package com.ralrerel.naagin.fbADMob;

import static com.ralrerel.naagin.fbADMob.AllInterstitialAdPriority0.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import com.facebook.FacebookSdk;
import com.ralrerel.naagin.AppRun;
import com.ralrerel.naagin.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.function.BiConsumer;

/** AllInterstitialAdPriority0; its static state is reset per test. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    private Activity a;

    @Before
    public void setUp() {
        FacebookSdk.setExecutor(r -> { }); // keep facebook-core offline
        // Static flags and the static nativeAd would otherwise carry over from earlier tests.
        FBCreateLoadedFlag = FBCreateRequestFlag = false;
        AllAdsKeyPlace.NativeAddLoaded = 0;
        NativeAdsInterstitialAds.nativeAd = null;
        a = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadFallsFromBothKeysToNativeWhoseErrorClearsRequest() {
        // runOneTask runs one queued callback at a time, so each fallback step can be checked
        // before the next one runs.
        LoadInterstitialAd(a, "Fail");
        main.runOneTask(); // key one fails: key two loads
        assertNull(NativeAdsInterstitialAds.nativeAd);
        main.runOneTask(); // key two fails: native loads
        assertNotNull(NativeAdsInterstitialAds.nativeAd);
        assertTrue(FBCreateRequestFlag);
        main.idle();
        // After the native load's error, the test expects the request flag cleared and the loaded
        // flag set.
        assertFalse(FBCreateRequestFlag);
        assertTrue(FBCreateLoadedFlag);
    }

    @Test
    public void showWithNothingLoadedClosesAtOnce() {
        boolean[] closed = {false};
        ShowInterstitialAd(a, "false", () -> closed[0] = true);
        assertTrue(closed[0]);
    }

    /**
     * For each tag, a new source activity is built with the flags preset. Every tag must start the
     * target activity, and the source must finish for true, True and TRUE but not for false.
     */
    private void checkChange(boolean loading, BiConsumer<Activity, String> change) {
        for (String tag : new String[]{"true", "True", "TRUE", "false"}) {
            FBCreateLoadedFlag = false; FBCreateRequestFlag = loading;
            Activity src = Robolectric.buildActivity(Activity.class).setup().get();
            change.accept(src, tag);
            AppRun.follow(src, Activity.class);
            // The tag is the assert message, so a failure names the case.
            assertEquals(tag, !tag.equals("false"), src.isFinishing());
        }
    }

    @Test
    public void changeActivityWithAdsAfterClose() {
        checkChange(false, (src, tag) -> ChangeActivityWithAds(src, Activity.class, tag));
    }

    @Test
    public void changeActivityWithAdsWhileLoading() {
        checkChange(true, (src, tag) -> ChangeActivityWithAds(src, Activity.class, tag));
    }

    @Test
    public void changeActivityWithoutAds() {
        checkChange(false, (src, tag) -> ChangeActivityWithoutAds(src, Activity.class, tag));
    }

    /** Shows the native interstitial, clicks close; true if called back. */
    private boolean closeNative(String tag) {
        // Loads with Fail and idles so the native dialog exists, then sets NativeAddLoaded to 1 as
        // if the native ad had arrived.
        LoadInterstitialAd(a, "Fail");
        main.idle();
        AllAdsKeyPlace.NativeAddLoaded = 1;
        boolean[] closed = {false};
        ShowInterstitialAd(a, tag, () -> closed[0] = true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof NativeAdsInterstitialAds && d.isShowing());
        d.findViewById(R.id.btnClose).performClick();
        assertFalse(d.isShowing());
        // Closing must reset the native-loaded flag to 0.
        assertEquals(0, AllAdsKeyPlace.NativeAddLoaded);
        assertEquals(!tag.equals("Fail"), FBCreateLoadedFlag); // reload
        return closed[0];
    }

    @Test
    public void closingNativeInterstitialReloadsAndCallsBack() {
        // The tag false still reaches the close callback.
        assertTrue(closeNative("false"));
    }

    @Test
    public void closingNativeInterstitialWithFailTagDoesNotCallBack() {
        // The Fail tag closes and resets the dialog but never calls back.
        assertFalse(closeNative("Fail"));
    }
}
