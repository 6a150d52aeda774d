/*
 * Checks Common's ad fallbacks in a bare activity. The native chain, in medium and small form,
 * ends with every ad slot hidden and one promo card for the app in view_image. The card's button
 * opens the store app, or the web page when only a browser can take the link. The file also covers
 * DialogSmall, isNetworkConnected against the shadowed ConnectivityManager, and the banner chain,
 * which stacks two Facebook AdViews and then an AdMob AdView.
 */
package com.ralrerel.naagin.fbADMob;

import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.googleADMob.TemplateView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Native and banner waterfalls of Common (every stand-in load ends in no fill). */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.ralrerel.naagin";
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity.
     */
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    /** Runs a chain out: only view_image is left, holding one promo card (returned). */
    private View waterfall(boolean small) {
        // native_slot provides the four views that the chain shows or hides.
        a.setContentView(R.layout.native_slot);
        ViewGroup v = a.findViewById(R.id.view_image), blur = a.findViewById(R.id.blur_image),
                fb = a.findViewById(R.id.fb_native);
        TemplateView tpl = a.findViewById(R.id.my_template);
        if (small) Common.FBNativeSmall(a, v, blur, fb, tpl);
        else Common.FBNative(a, v, blur, fb, tpl);
        // Runs the queued load callbacks, so the whole chain has finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // v must be VISIBLE, and blur, fb and tpl must each be GONE.
        for (View x : new View[]{v, blur, fb, tpl}) assertEquals(x == v ? View.VISIBLE : View.GONE, x.getVisibility());
        assertEquals(1, v.getChildCount());
        View card = v.getChildAt(0);
        // The card shows the app name in primary and the fixed text Guide Apps in secondary.
        assertEquals(a.getString(R.string.app_name), ((TextView) card.findViewById(R.id.primary)).getText());
        assertEquals("Guide Apps", ((TextView) card.findViewById(R.id.secondary)).getText());
        return card;
    }

    @Test
    public void nativeWaterfallEndsInMediumPromoCard() {
        // The medium card has an img_data view, which is what tells it apart from the small one.
        assertNotNull(waterfall(false).findViewById(R.id.img_data));
    }

    @Test
    public void smallWaterfallEndsInSmallPromoCard() {
        assertNull(waterfall(true).findViewById(R.id.img_data));
    }

    @Test
    public void promoButtonOpensStoreApp() {
        waterfall(false).findViewById(R.id.cta).performClick();
        // Activity checking is off here, so the market: intent is recorded as started even though
        // nothing resolves it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.ralrerel.naagin", i.getDataString());
    }

    @Test
    public void promoButtonOpensWebPageWithoutStoreApp() {
        // With checking on, an intent nothing resolves cannot start. Only the https page gets a
        // ResolveInfo, so the market intent fails and the card falls back to WEB.
        shadowOf(a.getApplication()).checkActivities(true);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), new ResolveInfo());
        waterfall(false).findViewById(R.id.cta).performClick();
        assertEquals(WEB, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void dialogSmallAddsItsLayout() {
        LinearLayout c = new LinearLayout(a);
        Common.DialogSmall(a, c);
        assertEquals(1, c.getChildCount());
    }

    @Test
    public void networkStateComesFromConnectivityService() {
        // There are three cases: a connected wifi network gives true, a disconnected one gives
        // false, and no active network at all gives false.
        var cm = shadowOf(a.getSystemService(ConnectivityManager.class));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, TYPE_WIFI, 0, true, State.CONNECTED));
        assertTrue(Common.isNetworkConnected(a));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, TYPE_WIFI, 0, true, State.DISCONNECTED));
        assertFalse(Common.isNetworkConnected(a));
        cm.setActiveNetworkInfo(null);
        assertFalse(Common.isNetworkConnected(a));
    }

    @Test
    public void bannerWaterfallStacksBothFacebookViewsThenAdMob() {
        LinearLayout c = new LinearLayout(a);
        Common.BannerFB(a, c);
        shadowOf(Looper.getMainLooper()).idle();
        // There must be exactly three children, in this order: two Facebook AdViews, then one
        // AdMob AdView.
        assertEquals(3, c.getChildCount());
        assertTrue(c.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(c.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertTrue(c.getChildAt(2) instanceof AdView);
    }
}
