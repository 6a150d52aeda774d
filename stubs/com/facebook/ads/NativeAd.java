/* Stand-in for the Facebook Audience Network SDK's NativeAd (not served by any registry here). */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }
}
