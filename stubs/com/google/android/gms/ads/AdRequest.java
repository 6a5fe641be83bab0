package com.google.android.gms.ads;

/** Ad service stand-in (the Google Mobile Ads SDK is not served here): it never fills an ad. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
