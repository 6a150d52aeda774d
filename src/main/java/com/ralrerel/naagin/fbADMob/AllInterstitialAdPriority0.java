/*
 * Loads and shows a full-screen interstitial ad through the Facebook Audience Network SDK. It
 * tries a first placement key, then a second key on error, then a native-ad dialog, and uses the
 * shown ad as a gate before starting the next activity. All state is static and shared: the last
 * context, the pending finish tag, the close listener and two flags. FBCreateLoadedFlag marks a
 * load cycle that has started but not yet been shown, and FBCreateRequestFlag marks a load still
 * in flight. LoadInterstitialAd starts a cycle, a show call ends it, and closing the ad starts the
 * next cycle before calling the listener.
 */
package com.ralrerel.naagin.fbADMob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.ralrerel.naagin.R;

public class AllInterstitialAdPriority0 {
    /**** for Combined with FB AD ******/
    private static InterstitialAd ANInterstitialAd,ANInterstitialAd1;
    /**
     * Last context handed to a load or show call; the ad listeners use it later to reload, so it
     * must stay an Activity for the cast in LoadInterstitialAd.
     */
    private static Context mContext;
    /**
     * Decides what happens when an ad closes: the value "Fail" means reload nothing and call no
     * listener, while any other value reloads and calls adsListener.
     */
    private static String FinishTag = "";
    /**
     * Shared progress dialog shown for the delay before an ad; init replaces it on each show.
     */
    static ProgressDialog pd;
    /**
     * FBCreateLoadedFlag blocks a second load while a cycle is open; FBCreateRequestFlag stays
     * true until one source reports loaded, or the native source reports loaded or failed.
     */
    public  static boolean FBCreateLoadedFlag = false,FBCreateRequestFlag = false;
    /**
     * Callback for the current show request, called after the ad closes or at once when no ad is
     * ready.
     */
    private static onInterstitialAdsClose adsListener;

    /*
    ===================================================================================================================================================================
    *************************             Interstitial Ads Add Description For Facebook Ads SDK For Loading and Showing             *******
    ===================================================================================================================================================================
*/


    public static void LoadInterstitialAd(Context context,String FINISHTAG){
        // Stored before the guard, so a later reload uses this context even when no new load
        // starts.
        mContext = context;
        FacebookSdk.setApplicationId(Common.FB_AppID);
        FacebookSdk.sdkInitialize(context);
        // The cast throws ClassCastException unless the context is an Activity.
        AppEventsLogger.activateApp(((Activity) context).getApplication());
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

            // Duplicate calls during an open cycle do nothing. For example, a dismissal reload
            // right after a show works only because the show cleared this flag.
            if (!FBCreateLoadedFlag) {
                // The tag from AllAdsKeyPlace is "Fail", so an ad loaded at startup calls no
                // listener on close unless a show call replaces the tag.
                FinishTag = FINISHTAG;
                FBCreateLoadedFlag = true;
                FBCreateRequestFlag = true;
                loadFBInterstitialAd();
            }
    }
    private static void loadFBInterstitialAd(){
        ANInterstitialAd = new InterstitialAd(mContext, Common.FB_Intertitial_KEY);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {}

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // First fallback step: a failure on the first key requests the second key.
                loadFBInterstitialAd1();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing only the request flag lets the navigation helpers try a show; the
                // loaded flag stays set until the ad is actually shown.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };
        ANInterstitialAd.loadAd(
                ANInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    private static void loadFBInterstitialAd1(){
        ANInterstitialAd1 = new InterstitialAd(mContext, Common.FB_Intertitial_KEY_Two);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {}

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same close handling as the first key, so either source reloads and calls the
                // listener in the same way.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Last fallback step, taken only after both Facebook keys have failed.
                LoadNativeInterstitialAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };
        ANInterstitialAd1.loadAd(
                ANInterstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    public static void ShowInterstitialAd(Context context, final String FINISHTAG, final onInterstitialAdsClose ListenerAds){
        mContext = context;
        // When no cycle is open, the else branch starts one and calls the listener at once, so
        // navigation never waits on an ad.
        if (FBCreateLoadedFlag){
            try{adsListener = ListenerAds;

                /*----------------------------------       For Show Facebook Intersatitial -------------------------------------------*/
                if (ANInterstitialAd.isAdLoaded()){
                    try{

                        init(mContext);
                        // A Handler built with no argument posts to the calling thread's looper,
                        // so this method has to run on a looper thread such as the main thread.
                        // The dialog stays up for 3000 ms, then the ad is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    //remove the progressBar or progressDialog
                                    pd.dismiss();
                                    // The tag is set just before show so that the dismissal
                                    // callback sees this request's tag and not the startup "Fail".
                                    FinishTag = FINISHTAG;
                                    ANInterstitialAd.show();
                                    // Cleared after show so that the reload in
                                    // onInterstitialDismissed can open a new cycle.
                                    FBCreateLoadedFlag = false;
                                }catch (Exception e){e.printStackTrace();}
                            }
                        },3000);
                    }catch(Exception e){e.printStackTrace();}
                }
                else if (ANInterstitialAd1.isAdLoaded()){
                    try{

                        init(mContext);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    //remove the progressBar or progressDialog
                                    pd.dismiss();
                                    FinishTag = FINISHTAG;
                                    ANInterstitialAd1.show();
                                    FBCreateLoadedFlag = false;
                                }catch (Exception e){e.printStackTrace();}
                            }
                        },3000);
                    }catch(Exception e){e.printStackTrace();}
                }

                /*----------------------------------       For Show Native Intersatitial -------------------------------------------*/
                else if (AllAdsKeyPlace.NativeAddLoaded == 1){
                    FinishTag = FINISHTAG;
                    FBCreateLoadedFlag = false;
                    ShowNativeInterstitialAd();
                }

                /*-----------------------------------       For Load Facebook Intersatitial -------------------------------------------*/
                else {
                    // Nothing is ready: the cycle is restarted and the caller continues at once
                    // through its listener.
                    FBCreateLoadedFlag = false;
                    FinishTag = FINISHTAG;
                    LoadInterstitialAd(mContext, FINISHTAG);
                    adsListener = ListenerAds;
                    adsListener.onAdsClose();
                }
            }catch (Exception e){e.printStackTrace();}
        }
        else {
            FBCreateLoadedFlag = false;
            FinishTag = FINISHTAG;
            LoadInterstitialAd(mContext, FINISHTAG);
            adsListener = ListenerAds;
            adsListener.onAdsClose();
        }
    }
    private static void init(Context ct){
        // Neither cancelable nor dismissible by touch, so only the delayed runnable closes it.
        pd = new ProgressDialog(ct);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }

    /*---------------   Call when user what to change activity with interstitial ad----------------*/
    public static void ChangeActivityWithAds(final Activity SourceActivity, final Class DestinationClass, final String FinisTag){
        // While a load is still in flight, the method skips the ad and goes straight to the
        // destination.
        if (!FBCreateRequestFlag) {
            ShowInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    Intent mIntent = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(mIntent);
                    // Only these three spellings finish the source; "false" or any other string
                    // keeps it on the back stack.
                    if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                        SourceActivity.finish();
                    }
                }
            });
        }
        else {
            Intent mIntent = new Intent(SourceActivity,DestinationClass);
            SourceActivity.startActivity(mIntent);
            if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")){SourceActivity.finish();}
        }
    }

    /*---------------   Call when user what to change activity without interstitial ad----------------*/
    public static void ChangeActivityWithoutAds(Activity SourceActivity, Class DestinationClass, String FinisTag){
        Intent mIntent = new Intent(SourceActivity,DestinationClass);
        SourceActivity.startActivity(mIntent);
        if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")){SourceActivity.finish();}
    }

    /*--FOR CALL IN ACTIVITY ON CREATE--*/
    public static void ShowAdsOnCreate(Context context) {
        if (!FBCreateRequestFlag) {
            // The tag "false" is not "Fail", so closing the ad reloads a new one; the empty
            // listener means nothing else happens.
            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                }
            });
        }
    }


    /*
    ===================================================================================================================================================================
    *****************************             For Native Interstitial Ad                 ***********************
    ===================================================================================================================================================================
*/
    private static void LoadNativeInterstitialAd() {
        try {
            // Only the constructor and listeners run here; the request flag is cleared on either
            // load or error, so the helpers stop waiting in both cases.
            final NativeAdsInterstitialAds nativeAd = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            nativeAd.setCanceledOnTouchOutside(false);
            nativeAd.setAnimationEnable(true);
            nativeAd.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void ShowNativeInterstitialAd() {
        try {
            final NativeAdsInterstitialAds nativeAd = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            // Set Dialog Outside & Cancel
            nativeAd.setCanceledOnTouchOutside(false);
            // Set Animation On/Off

                nativeAd.setAnimationEnable(true);
            // if Needed then Set Ads Loder Listener/;
            nativeAd.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            // Set Close Listener
            nativeAd.setOnCloseListener(new NativeAdsInterstitialAds.OnCloseListener() {

                @Override
                public void onAdsCloseClick() {
                    // Resets NativeAddLoaded to 0 so that the next show does not pick the native
                    // branch again. It also destroys the shared native ad if that ad is loaded.
                    nativeAd.dismiss();
                    AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()){NativeAdsInterstitialAds.nativeAd.destroy();}

                    // The same tag rule as the Facebook close callbacks applies: "Fail" suppresses
                    // the reload and the listener.
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener.onAdsClose();
                    }

                }
            });
            nativeAd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts only on key release, so one back press runs this block once and not
                    // once on down and again on up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                        nativeAd.dismiss();
                        AllAdsKeyPlace.NativeAddLoaded = 0;
                        if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()){NativeAdsInterstitialAds.nativeAd.destroy();}

                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext, FinishTag);
                            adsListener.onAdsClose();
                        }
                    }
                    // Returning false leaves the key unconsumed, so the dialog's default back
                    // handling still runs after this.
                    return false;
                }
            });
            nativeAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
