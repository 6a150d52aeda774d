/*
 * Checks the start screen: the native ad slot falling back to a promo card, and the intents sent
 * by the more, rate, share and start buttons. It also checks the toast shown when no store app can
 * take the rate link, and the exit dialog opened by back. clickAndGetStarted clicks a view and
 * returns the next intent the activity started. onlyBrowser makes intent resolution strict and
 * registers a handler only for the store's web page.
 */
package com.ralrerel.naagin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrerel.naagin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Both the more button and the exit dialog's cancel button open this page, and the share text
     * must contain it.
     */
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.ralrerel.naagin";
    private StartActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(StartActivity.class);
    }

    /**
     * Returns the intent Robolectric recorded for the activity after the click, or null if nothing
     * was started.
     */
    private Intent clickAndGetStarted(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets no app take market:// links, and a browser take the store's web page. */
    private void onlyBrowser() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. So market links fail, while the web page has the browser
        // entry added below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
    }

    @Test
    public void theNativeSlotEndsInThePromoCard() {
        // Runs the ad load failures posted to the main looper; afterwards both ad views are gone
        // and the promo card is visible.
        shadowOf(Looper.getMainLooper()).idle();
        View promo = activity.findViewById(R.id.view_image);
        assertEquals(View.VISIBLE, promo.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fb_native).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
        assertEquals(activity.getString(R.string.app_name), ((TextView) promo.findViewById(R.id.primary)).getText().toString());
        assertEquals("Guide Apps", ((TextView) promo.findViewById(R.id.secondary)).getText().toString());
    }

    @Test
    public void moreRateShareAndStart() {
        View root = activity.getWindow().getDecorView();
        // Activity checking is off by default here, so the market link for rate is started and
        // recorded even though nothing handles it.
        assertEquals(Uri.parse(WEB_PAGE), clickAndGetStarted(root, R.id.btn_more).getData());
        assertEquals(Uri.parse("market://details?id=com.ralrerel.naagin"), clickAndGetStarted(root, R.id.btn_rate).getData());

        // Share is wrapped in a chooser, and the actual share intent is carried in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = clickAndGetStarted(root, R.id.btn_share);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(WEB_PAGE));
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals(CategoryActivity.class.getName(), clickAndGetStarted(root, R.id.btn_start).getComponent().getClassName());
    }

    @Test
    public void rateWithoutAStoreAppSaysSo() {
        // When the market link cannot be resolved, rate shows a toast instead; its text, including
        // the leading space, is matched exactly.
        onlyBrowser();
        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitDialog() {
        // Back shows the exit dialog; the activity keeps running until exit is tapped.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling lets the dialog's own ad slot fail and fall back to the promo card.
        shadowOf(Looper.getMainLooper()).idle();
        View promo = dialog.findViewById(R.id.view_image);
        assertEquals(View.VISIBLE, promo.getVisibility());
        assertEquals("Guide Apps", ((TextView) promo.findViewById(R.id.secondary)).getText().toString());

        onlyBrowser();
        View root = dialog.getWindow().getDecorView();
        assertEquals(Uri.parse(WEB_PAGE), clickAndGetStarted(root, R.id.btnCancel).getData());

        // Checking is switched off again because no handler is registered for the home intent;
        // with checking still on, starting it would throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Exit starts the home screen, finishes the activity and dismisses the dialog.
        Intent home = clickAndGetStarted(root, R.id.btnExit);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
        assertTrue(!dialog.isShowing());
    }
}
