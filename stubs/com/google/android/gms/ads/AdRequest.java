// Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt here): an empty request
// made by its Builder, as InterstitialAdManager builds it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
