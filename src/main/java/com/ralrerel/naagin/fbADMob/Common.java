/*
 * Loads banner and native ads into containers the caller passes in, using chains of fallbacks:
 * each loader's failure path calls the next loader. The large native chain is FBNative,
 * FBNativeTWO, AMNative, AMNative_TWO, AdRectangleCommon and finally the in-app promo from
 * sdkDialogMedium. The small native chain is FBNativeSmall, FBNativeSmall_TWO, AMNativeSmall and
 * then sdkDialogSmall. The banner chain is BannerFB, BannerFB_TWO, BannerADMOB_ONE and
 * BannerADMOB_TWO. The native chains share four views: viewGroup hosts banners and promos,
 * fbnative hosts Audience Network natives, templateView shows AdMob natives, and blur is hidden on
 * every outcome. Loads are asynchronous, so visibility set in one failure handler can be
 * overwritten later by the next step's callbacks.
 */
package com.ralrerel.naagin.fbADMob;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.googleADMob.TemplateView;

import java.util.ArrayList;

/**
 * Stateless holder of static ad configuration and loader methods. Every loader reads its ID field
 * when it is called, so IDs assigned at startup apply to all later loads.
 */
public class Common {
    public static ArrayList<String> images = new ArrayList<>();



    /**
     * AdMob settings. Fields without a suffix feed the first AdMob attempt in each chain, and the
     * _TWO fields feed the second attempt.
     */
    public static String StartAppAds = "";
    public static String AM_App_ID = "ca-app-pub-3940256099942544~3347511713";
    public static String am_Interstitial = "";
    public static String am_naive = "";
    public static String am_Banner = "";

    public static String am_Interstitial_TWO = "";
    public static String am_naive_TWO = "";
    public static String am_Banner_TWO = "";


    /**
     * Audience Network placement IDs for the first attempt of each Audience Network step.
     * FB_Native_Banner is used by the small native chain, and FB_Native_KEY by the large one.
     */
    public static String FB_AppID = "YOUR_FB_APP_ID";
    public static String FB_Banner = "YOUR_FB_APP_ID_YOUR_BANNER_PLACEMENT_ID";
    public static String FB_Intertitial_KEY = "YOUR_FB_APP_ID_YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_Native_Banner = "";
    public static String FB_Native_KEY = "YOUR_FB_APP_ID_YOUR_NATIVE_PLACEMENT_ID";


    /**
     * Second-tier Audience Network placements, tried only after the matching first-tier placement
     * reports an error.
     */
    public static String FB_Banner_TWO = "";
    public static String FB_Intertitial_KEY_Two = "";
    public static String FB_Native_Banner_Two = "";
    public static String FB_Native_KEY_Two = "";

    /**
     * Returns true only when the platform reports an active network that is also connected. When
     * there is no active network, getActiveNetworkInfo returns null and the method returns false
     * instead of throwing.
     */
    public static boolean isNetworkConnected(Context act) {
        ConnectivityManager mgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        return mgr.getActiveNetworkInfo() != null && mgr.getActiveNetworkInfo().isConnected();
    }

    /**
     * First step of the large native chain. It requests an Audience Network native ad for
     * FB_Native_KEY and renders it into fbnative. On error it hands the same four views to
     * FBNativeTWO.
     */
    public static void FBNative(final Context context, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        // This only catches exceptions thrown while building or starting the request. Load
        // failures arrive later through onError and never reach this catch.
        try {
            final NativeAd nativeAd = new NativeAd(context, FB_Native_KEY);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The next step is started before the visibility changes. fbnative stays
                    // visible as a placeholder while FBNativeTWO is loading, and that call
                    // overwrites these states once it succeeds or fails.
                    FBNativeTWO(context, viewGroup, blur, fbnative, templateView);
                    viewGroup.setVisibility(View.GONE);
                    blur.setVisibility(View.GONE);
                    fbnative.setVisibility(View.VISIBLE);
                    templateView.setVisibility(View.GONE);
                }

                // Renders the ad with the SDK's 300-high template. fbnative is cleared first so
                // that repeated loads into the same container replace the earlier ad instead of
                // stacking under it.
                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        fbnative.removeAllViews();
                        fbnative.addView(adView);
                        viewGroup.setVisibility(View.GONE);
                        blur.setVisibility(View.GONE);
                        fbnative.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }
            };
            // The listener is attached through the load config before loadAd is called. loadAd
            // returns immediately, and the result comes later through the callbacks.
            NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeAd.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Second Audience Network step of the large chain, using FB_Native_KEY_Two. It renders and
     * shows the ad the same way FBNative does. On error it moves on to the AdMob native loader.
     */
    public static void FBNativeTWO(final Context context, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        try {
            final NativeAd nativeAd = new NativeAd(context, FB_Native_KEY_Two);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Chains to AdMob and switches the slot to templateView while that request is
                    // pending. Those callbacks then set the final visibility.
                    AMNative(context, viewGroup, blur, fbnative, templateView);
                    viewGroup.setVisibility(View.GONE);
                    blur.setVisibility(View.GONE);
                    fbnative.setVisibility(View.GONE);
                    templateView.setVisibility(View.VISIBLE);
                }

                // The success path matches FBNative: clear fbnative, add the 300-high rendering,
                // and hide the other three views.
                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        fbnative.removeAllViews();
                        fbnative.addView(adView);
                        viewGroup.setVisibility(View.GONE);
                        blur.setVisibility(View.GONE);
                        fbnative.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }
            };
            NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeAd.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AdMob native step of the large chain, loading unit am_naive through an AdLoader. A loaded ad
     * is bound into templateView, which becomes the only visible view. On failure the chain moves
     * to AMNative_TWO.
     */
    public static void AMNative(final Context act, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        AdLoader.Builder builder = new AdLoader.Builder(act, am_naive);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                templateView.setNativeAd(unifiedNativeAd);
                templateView.setVisibility(View.VISIBLE);
                viewGroup.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
                fbnative.setVisibility(View.GONE);
            }
        });
        // Failure and success are reported through separate listeners. The native-loaded listener
        // handles display, and this AdListener handles only the failure hand-off.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The int argument is the AdMob error code, logged as text by appending it to an
                // empty string.
                Log.e("failedNATIVE", i + "");
                // Starts the second AdMob unit and shows viewGroup while it loads, because the
                // later steps of this chain place their content in viewGroup.
                AMNative_TWO(act, viewGroup, blur, fbnative, templateView);
                templateView.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
                fbnative.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        }).build();
        // The load starts only after both listeners are registered on the builder, so no callback
        // can be missed.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("").build());
    }

    /**
     * Second AdMob native attempt, using am_naive_TWO. It displays the ad the same way AMNative
     * does. On failure it falls through to a medium-rectangle banner instead of another native
     * request.
     */
    public static void AMNative_TWO(final Context act, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        AdLoader.Builder builder = new AdLoader.Builder(act, am_naive_TWO);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                templateView.setNativeAd(unifiedNativeAd);
                templateView.setVisibility(View.VISIBLE);
                viewGroup.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
                fbnative.setVisibility(View.GONE);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("failedNATIVE", i + "");
                // Hands off to the medium-rectangle banner. viewGroup is shown now, because that
                // step adds its content there.
                AdRectangleCommon(act, viewGroup, blur, fbnative, templateView);
               templateView.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
                fbnative.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("").build());
    }

    /**
     * Second-to-last step of the large chain. It creates a 300x250 AdMob banner for am_Banner, the
     * same unit the plain banner chain uses. The banner is inserted into viewGroup only after it
     * loads. On failure the static promo layout is shown instead.
     */
    public static void AdRectangleCommon(Context context, ViewGroup viewGroup, ViewGroup blur, ViewGroup fbnative, TemplateView templateView) {
        final AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(am_Banner);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        final AdRequest adRequestBanner = new AdRequest.Builder().addTestDevice("").build();
        mAdView.loadAd(adRequestBanner);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears viewGroup before adding the banner, so a reused container shows only this
                // banner. blur is not changed in this branch.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.GONE);
                fbnative.setVisibility(View.GONE);
                viewGroup.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Last step of the large chain. The promo layout is appended to viewGroup with no
                // further network request.
                sdkDialogMedium(context, viewGroup);
                templateView.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                fbnative.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inflates the medium promo layout into viewGroup. The logo goes in both image slots and the
     * app name in the headline and body. The button opens this app's own store listing.
     */
    public static void sdkDialogMedium(final Context act, ViewGroup viewGroup) {
        View adLayout = LayoutInflater.from(act)
                .inflate(R.layout.sdk_view_medium, viewGroup, false);
        viewGroup.addView(adLayout);
        ImageView imageView = adLayout.findViewById(R.id.img_data);
        ImageView iconView = adLayout.findViewById(R.id.icon);
        TextView headline = adLayout.findViewById(R.id.primary);
        TextView advertiser = adLayout.findViewById(R.id.secondary);
        TextView body = adLayout.findViewById(R.id.body);
        Button cta = adLayout.findViewById(R.id.cta);

        // Glide loads the bundled logo drawable asynchronously into the icon and the large image.
        Glide.with(act).load(R.drawable.logo).into(iconView);
        Glide.with(act).load(R.drawable.logo).into(imageView);
        headline.setText(R.string.app_name);
        advertiser.setText("Guide Apps");
        body.setText(R.string.app_name);
        // The listing link is built from this app's own package name, so the promo always points
        // at the current app.
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = act.getPackageName();
                // Tries the store app's market scheme first. If no installed activity handles it,
                // ActivityNotFoundException is caught and the same listing opens as a web URL.
                try {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName));
                    act.startActivity(viewIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    act.startActivity(viewIntent);
                }
            }
        });
    }

    /**
     * Small promo, the final fallback of the small native chain. It uses the same wiring as
     * sdkDialogMedium but has only the icon image and no large image slot.
     */
    public static void sdkDialogSmall(final Context act, ViewGroup viewGroup) {
        View adLayout = LayoutInflater.from(act)
                .inflate(R.layout.sdk_view_small, viewGroup, false);
        viewGroup.addView(adLayout);
        ImageView iconView = adLayout.findViewById(R.id.icon);
        TextView headline = adLayout.findViewById(R.id.primary);
        TextView advertiser = adLayout.findViewById(R.id.secondary);
        TextView body = adLayout.findViewById(R.id.body);
        Button cta = adLayout.findViewById(R.id.cta);
        Glide.with(act).load(R.drawable.logo).into(iconView);
        headline.setText(R.string.app_name);
        advertiser.setText("Guide Apps");
        body.setText(R.string.app_name);

        // Uses the same two-step store link as the medium promo: market scheme first, then the web
        // URL if no activity can handle it.
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = act.getPackageName();
                try {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName));
                    act.startActivity(viewIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    act.startActivity(viewIntent);
                }
            }
        });
    }

    /**
     * Inflates view_small into viewGroup and adds it. Nothing in the layout is filled in or given
     * a listener here.
     */
    public static void DialogSmall(Context act, ViewGroup viewGroup) {
        View adLayout = LayoutInflater.from(act)
                .inflate(R.layout.view_small, viewGroup, false);
        viewGroup.addView(adLayout);
    }

    /**
     * AdMob native step of the small chain. It loads am_naive, the same unit the large chain uses,
     * and binds it into templateView. Unlike AMNative, it has no second unit and falls straight
     * back to the small promo on failure.
     */
    public static void AMNativeSmall(final Context act, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        AdLoader.Builder builder = new AdLoader.Builder(act, am_naive);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                templateView.setNativeAd(unifiedNativeAd);
                templateView.setVisibility(View.VISIBLE);
                viewGroup.setVisibility(View.GONE);
                fbnative.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
            }
        });
        // Only failures are acted on here. Success is handled by the native-loaded listener
        // registered above.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Fall back to the built-in promo view.
                Log.e("failedNATIVE", i + "");
                sdkDialogSmall(act, viewGroup);
                fbnative.setVisibility(View.GONE);
                templateView.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("").build());
    }

    /**
     * First step of the banner chain: a 50-high Audience Network banner for FB_Banner. The view is
     * added to BannerContainer right away, whatever the load outcome, and an error hands the same
     * container to BannerFB_TWO.
     */
    public static void BannerFB(final Context context, final ViewGroup BannerContainer) {
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, FB_Banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener BannerlistenerFacebook = new com.facebook.ads.AdListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Logs the numeric Audience Network error code before falling back.
                    Log.e("BANNNER_ERROR", "onError: " + adError.getErrorCode());
                    BannerFB_TWO(context, BannerContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(BannerlistenerFacebook).build();
            adView.loadAd(loadAdConfig);
            adView.loadAd();

            // Attaching happens before any callback fires, so the container holds this view as
            // soon as the method returns.
            BannerContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Second Audience Network banner, using FB_Banner_TWO. It is built and attached the same way
     * as in BannerFB. An error moves the chain on to AdMob.
     */
    public static void BannerFB_TWO(final Context context, final ViewGroup BannerContainer) {
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, FB_Banner_TWO, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener BannerlistenerFacebook = new com.facebook.ads.AdListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("BANNNER_ERROR", "onError: " + adError.getErrorCode());
                    // The AdMob banner is added to the same container, next to the view already
                    // attached by this step.
                    BannerADMOB_ONE(context, BannerContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(BannerlistenerFacebook).build();
            adView.loadAd(loadAdConfig);
            adView.loadAd();

            BannerContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AdMob standard banner for am_Banner, added to the container straight away. No AdListener is
     * set, so an asynchronous load failure does not trigger a fallback. Only an exception thrown
     * during setup leads to BannerADMOB_TWO.
     */
    public static void BannerADMOB_ONE(Context context, ViewGroup container) {
        try {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(am_Banner);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if creating, configuring or adding the view throws synchronously.
            BannerADMOB_TWO(context, container);
        }
    }

    /**
     * Last banner step, using am_Banner_TWO. It is built the same way, and any exception is only
     * printed.
     */
    public static void BannerADMOB_TWO(Context context, ViewGroup container) {
        try {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(am_Banner_TWO);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the small native chain. It loads an Audience Network native banner for
     * FB_Native_Banner and renders it 120 high into fbnative. On error it tries FBNativeSmall_TWO.
     */
    public static void FBNativeSmall(final Context context, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, FB_Native_Banner);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // fbnative is made visible before the next request starts. It stays as the
                    // shown slot until FBNativeSmall_TWO's callbacks change the visibility.
                    templateView.setVisibility(View.GONE);
                    viewGroup.setVisibility(View.GONE);
                    blur.setVisibility(View.GONE);
                    fbnative.setVisibility(View.VISIBLE);

                    FBNativeSmall_TWO(context, viewGroup, blur, fbnative, templateView);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Uses the native-banner renderer and its 120-high template, not the
                        // 300-high native template used by the large chain.
                        View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        // Clearing first keeps a reused fbnative from holding more than one
                        // rendered ad.
                        fbnative.removeAllViews();
                        fbnative.addView(adView);
                        templateView.setVisibility(View.GONE);
                        viewGroup.setVisibility(View.GONE);
                        blur.setVisibility(View.GONE);
                        fbnative.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }
            };
            NativeBannerAd.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeBannerAd.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Second Audience Network native banner, using FB_Native_Banner_Two. It renders the same way
     * as FBNativeSmall. On error it moves on to the AdMob small native loader.
     */
    public static void FBNativeSmall_TWO(final Context context, final ViewGroup viewGroup, final ViewGroup blur, final ViewGroup fbnative, final TemplateView templateView) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, FB_Native_Banner_Two);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // templateView is shown before AMNativeSmall is called, because that loader
                    // fills templateView on success and resets visibility on failure.
                    templateView.setVisibility(View.VISIBLE);
                    viewGroup.setVisibility(View.GONE);
                    blur.setVisibility(View.GONE);
                    fbnative.setVisibility(View.GONE);

                    AMNativeSmall(context, viewGroup, blur, fbnative, templateView);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        fbnative.removeAllViews();
                        fbnative.addView(adView);
                        templateView.setVisibility(View.GONE);
                        viewGroup.setVisibility(View.GONE);
                        blur.setVisibility(View.GONE);
                        fbnative.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }
            };
            // The request is started only after the listener is attached through the config.
            // Failures are reported through onError, not through this try block.
            NativeBannerAd.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeBannerAd.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
