package com.google.android.gms.ads;

import android.content.Context;

/** Ad service stand-in (the Google Mobile Ads SDK is not served here): it never fills an ad. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
