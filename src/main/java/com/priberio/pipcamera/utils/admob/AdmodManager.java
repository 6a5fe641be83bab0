/*
 * Wraps Mobile Ads: init sets up the SDK and one shared interstitial, loadInterialAds shows that
 * interstitial when it is ready, and loadNativeAds fills a frame with a native ad view. init must
 * run first, since loadInterialAds uses the field that init creates.
 */
package com.priberio.pipcamera.utils.admob;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmodManager {
    private static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Created by init from the application context, so this static field refers to no activity.
     */
    private static InterstitialAd interstitialAd;

    public static void init(Context context) {
        MobileAds.initialize(context);
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts adView, holding the ad, into frame once a native ad loads.
     */
    public static void loadNativeAds(Activity activity, UnifiedNativeAdView adView, FrameLayout frame) {
        new AdLoader.Builder(activity, NATIVE_ID).forUnifiedNativeAd(ad -> {
            adView.setNativeAd(ad);
            // Clearing the frame first detaches adView when a repeat load reuses it, so addView
            // does not fail and the frame holds only this view.
            frame.removeAllViews();
            frame.addView(adView);
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial if one has loaded, then asks for the next.
     */
    public static void loadInterialAds() {
        // When nothing has loaded yet, the call neither shows nor requests an ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
