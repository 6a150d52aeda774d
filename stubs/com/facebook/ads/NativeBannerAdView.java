/* Stand-in for the Facebook Audience Network SDK's NativeBannerAdView (not served by any registry here):
   render returns an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeBannerAdView extends RelativeLayout {

    public enum Type {
        HEIGHT_120
    }

    private NativeBannerAdView(Context context) {
        super(context);
    }

    /**
     * Ignores the ad and type.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new NativeBannerAdView(context);
    }
}
