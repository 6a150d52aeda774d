/*
 * Drops taps that come within 700 ms of the last accepted one. Subclasses put their work in
 * onOneClick, which the final onClick calls only for accepted taps.
 */
package com.ralrerel.naagin.Abstract;

import android.util.Log;
import android.view.View;

public abstract class SafeOnClickListener implements View.OnClickListener { //prevent double click
    private static long TOO_SOON_DURATION_MS = 700; // 0.7 sec
    private static final String TAG = "SafeOnClickListener";
    private static long lastClickMs;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickMs is static, so one timer spans every instance, and a dropped tap does not
        // reset it. If a tap is accepted at 1000 ms, a tap at 1500 is dropped and one at 1700
        // passes.
        if (lastClickMs != 0 && (now - lastClickMs) < TOO_SOON_DURATION_MS) {
            Log.d(TAG, "onClick: too soon");
            return;
        }
        Log.d(TAG, "onClick: Ok");
        lastClickMs = now;
        onOneClick(v);
    }

    public abstract void onOneClick(View v);

    public static final boolean isInteractionTooSoon() {
        long now = System.currentTimeMillis();
        return lastClickMs != 0 && (now - lastClickMs) < TOO_SOON_DURATION_MS;
    }
}
