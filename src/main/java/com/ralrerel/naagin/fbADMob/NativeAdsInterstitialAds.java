/*
 * Builds a full-screen dialog that shows a Facebook native ad. The constructor starts the ad load,
 * and when the ad arrives it is rendered into the layout's container. Both listeners must be set
 * before the load ends and before the close button is tapped, because the callbacks call them
 * directly. A successful load also sets the shared AllAdsKeyPlace.NativeAddLoaded to 1. An error
 * only reaches the ads listener.
 */
package com.ralrerel.naagin.fbADMob;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ralrerel.naagin.R;

/**
 * Full-screen dialog that shows a Facebook native ad as an interstitial. The ad is loaded as soon
 * as the dialog is built; the loaded ad is kept in the static nativeAd.
 */
public class NativeAdsInterstitialAds extends Dialog {
    /**
     * Each new dialog replaces this, so it holds the ad of the dialog built most recently.
     */
    public static NativeAd nativeAd;
    private OnAdsListener onAdsListener;
    private OnCloseListener onCloseListener;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    /**
     * themeResId goes straight to Dialog. The layout must contain nativeAdContainer and btnClose,
     * or the findViewById results below are null and the next lines throw.
     */
    public NativeAdsInterstitialAds(final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.native_interstitial_ads);
        final ViewGroup adContainer = findViewById(R.id.nativeAdContainer);
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only forwards the tap. The dialog is not dismissed here, so hiding it is
                // the close listener's job.
                onCloseListener.onAdsCloseClick();
            }
        });

        nativeAd = new NativeAd(context, Common.FB_Native_KEY);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                onAdsListener.onAddErrorListener();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clears any earlier rendering, so a second load does not stack two ad views.
                adContainer.removeAllViews();
                adContainer.addView(NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300));
                // The flag is set before the listener runs, so the listener already sees the ad
                // counted as loaded.
                AllAdsKeyPlace.NativeAddLoaded = 1;
                onAdsListener.onAddLoadedListener();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        // The listener is attached through the load config. Loading starts in the constructor, so
        // a dialog that is built but never shown still fetches an ad.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void setOnAdsListener(OnAdsListener onAdsListener) {
        this.onAdsListener = onAdsListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Passing false sets animation resource 0, which turns the window animation off.
     */
    public void setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }
}
