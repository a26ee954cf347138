// Stand-in for Facebook Audience Network's InterstitialAdListener (ad services are not rebuilt
// here): the callbacks that InterstitialAdManager implements.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
