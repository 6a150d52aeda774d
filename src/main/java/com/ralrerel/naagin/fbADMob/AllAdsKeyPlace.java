package com.ralrerel.naagin.fbADMob;

import android.content.Context;

/**
 * Static holder for ad test settings and the entry points activities call; all state here is
 * process-wide, so every activity shares it.
 */
public class AllAdsKeyPlace {

    /*
       ===================================================================================================================================================================
                               **************************     Facebook Ads Add Description For Developer Testing and Release     **************************
       ===================================================================================================================================================================
    */

    public static String TestDeviceID = "d9d1aed0-686f-4eee-ad9b-9ae04b06f45e"; // For Admob Testing ads in real device
    public static String giftPakageName = ""; // For Gift Package name
    public static String TestDeviceFB = ""; // For Facebook Testing ads in real device
    /**
     * Only the values 1 and 0 are read or written here: 1 lets ShowInterstitialAd fall back to the
     * native interstitial, and closing that ad resets it to 0.
     */
    public static int NativeAddLoaded = 0; // For Detect Native Intersitial Add Are Loaded Or not. if Loaded then in case of fail on fb show NativeInterstitial add
    /*==============================================================================================================================================
                         ***************************** Custom Advertisement Combination Loader ********************************************
      ============================================================================================================================================*/

    /*For Interstitial Ads*/
    public static void LoadInterstitialAds(Context context){
        // Passing "Fail" means a later dismiss of this ad will not reload or call the close
        // listener.
        AllInterstitialAdPriority0.LoadInterstitialAd(context,"Fail");
    }

    /* For Call Show Ads in activity*/
    public static void ShowInterstitialAdsOnCreate(Context context) {
        AllInterstitialAdPriority0.ShowAdsOnCreate(context);
    }
}
