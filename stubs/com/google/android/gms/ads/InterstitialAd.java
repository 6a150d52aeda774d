/* Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served by any registry here): every load
   reports onAdFailedToLoad(3) (no fill) later on the main looper, so nothing is ever loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing; the SDK displays a loaded ad.
     */
    public void show() {
    }
}
