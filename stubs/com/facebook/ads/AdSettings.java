/* Stand-in for the Facebook Audience Network SDK's AdSettings (not served by any registry here): does nothing. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
