/*
 * Checks two parts of the AdMob layer under Robolectric. Asking to show the queued ad must still
 * run the caller's continuation when the splash request has loaded nothing. The native template
 * must copy an ad's headline, body and call-to-action into its text views.
 */
package com.ralrerel.naagin.googleADMob;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ralrerel.naagin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created, started and
     * resumed activity to use as the context.
     */
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showQueCallsBackWhenNothingLoaded() {
        AdmobAdClass.AdSplashRequestQue(a);
        // Runs every message queued on the main looper, so any load callbacks the request posted
        // have fired before showing is attempted.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array, because a lambda can only capture effectively final locals.
        boolean[] called = {false};
        AdmobAdClass.AdShowActivityQue(a, () -> called[0] = true);
        // This is checked straight after the call with no further idling, so the continuation must
        // run inline rather than being posted.
        assertTrue(called[0]);
    }

    @Test
    public void templateShowsHeadlineBodyAndCallToAction() {
        TemplateView t = LayoutInflater.from(a).inflate(R.layout.native_slot, null)
                .findViewById(R.id.my_template);
        // An anonymous ad that supplies only the three texts the template reads.
        t.setNativeAd(new UnifiedNativeAd() {
            public String getHeadline() { return "Head"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
        });
        assertEquals("Head", ((TextView) t.findViewById(R.id.primary)).getText());
        assertEquals("Body", ((TextView) t.findViewById(R.id.body)).getText());
        assertEquals("Install", ((TextView) t.findViewById(R.id.cta)).getText());
    }
}
