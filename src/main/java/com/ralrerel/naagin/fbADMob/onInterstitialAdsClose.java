package com.ralrerel.naagin.fbADMob;

/**
 * Called when an interstitial is closed, or at once when there was none to show.
 */
public interface onInterstitialAdsClose {
    /**
     * Callers continue their flow here, whether or not an ad was shown.
     */
    void onAdsClose();
}
