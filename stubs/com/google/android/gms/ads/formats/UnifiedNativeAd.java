package com.google.android.gms.ads.formats;

/** Ad service stand-in (the Google Mobile Ads SDK is not served here): it never fills an ad. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
