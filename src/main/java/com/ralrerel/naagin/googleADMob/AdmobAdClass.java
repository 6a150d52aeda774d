package com.ralrerel.naagin.googleADMob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralrerel.naagin.fbADMob.Common;

/**
 * One AdMob interstitial for the whole app: AdSplashRequestQue loads it, AdShowActivityQue shows
 * it when loaded and calls back once it is closed, or calls back at once.
 */
public class AdmobAdClass {
    /**
     * Static and shared by every caller; only one interstitial exists at a time.
     */
    private static InterstitialAd mInterstitialAd;

    public interface MyListener {
        void callback();
    }

    public static void AdSplashRequestQue(Context context) {
        // Each call replaces the previous interstitial, loaded or not.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Common.am_Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void AdShowActivityQue(Context context, final MyListener myListener) {
        // Null before AdSplashRequestQue has run. When nothing is loaded, the listener runs right
        // away, so the caller never waits.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The listener is set before show() so that the close is not missed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    myListener.callback();
                }
            });
            mInterstitialAd.show();
        } else {
            myListener.callback();
        }
    }
}
