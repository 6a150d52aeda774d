/* Stand-in for the Facebook Audience Network SDK's NativeAdView (not served by any registry here):
   render returns an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeAdView extends RelativeLayout {

    public enum Type {
        HEIGHT_300
    }

    private NativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignores the ad and type.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new NativeAdView(context);
    }
}
