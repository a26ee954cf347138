// Stand-in for Facebook Audience Network's AdError (ad services are not rebuilt here): the message
// that InterstitialAdManager shows when an ad fails to load.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
