package com.sellerex.wallpaper.islamicdulalwallpaper;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part: Robolectric's device has no Google Play services app, so this shadow reports
 * it present, or what a test sets in {@link #result}.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    static int result = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return result;
    }
}
