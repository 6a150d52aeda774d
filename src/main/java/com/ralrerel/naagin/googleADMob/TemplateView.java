/*
 * Inflates template_view into itself and keeps the ad view and its three asset views. setNativeAd
 * copies the ad's texts into those views and registers the same views with UnifiedNativeAdView, so
 * the SDK knows which view is the headline, body and button.
 */
package com.ralrerel.naagin.googleADMob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ralrerel.naagin.R;

/**
 * Slot for an AdMob native ad: setNativeAd binds the ad's headline, body and call to action.
 */
public class TemplateView extends FrameLayout {
    private UnifiedNativeAdView nativeAdView;
    private TextView headline;
    private TextView body;
    private Button callToAction;

    /**
     * This is the only constructor, and it needs an AttributeSet, as when the view is inflated
     * from XML.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.template_view, this, true);
        nativeAdView = findViewById(R.id.native_ad_view);
        headline = findViewById(R.id.primary);
        body = findViewById(R.id.body);
        callToAction = findViewById(R.id.cta);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(callToAction);
        // The ad is attached last, after every asset view is registered, so the SDK binds to views
        // that are already in place.
        nativeAdView.setNativeAd(nativeAd);
    }
}
