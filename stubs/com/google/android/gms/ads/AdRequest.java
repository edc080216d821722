// Stand-in for the Google Mobile Ads SDK: an ad service, not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad request that carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
