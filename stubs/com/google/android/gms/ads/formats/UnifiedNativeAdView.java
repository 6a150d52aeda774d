/* Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView (not served by any registry here):
   a plain FrameLayout; binding asset views has no ad to report to. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    /**
     * Ignored; the SDK binds the ad here.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
