package com.google.android.gms.ads;

import android.content.Context;

/** Ad service stand-in (the Google Mobile Ads SDK is not served here): it never fills an ad. */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
