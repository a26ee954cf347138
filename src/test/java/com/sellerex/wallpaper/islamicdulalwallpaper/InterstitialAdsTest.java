/*
 * Checks InterstitialAdManager through the app. A launch preloads an AdMob ad, or a Facebook ad
 * when the remote config names facebook, and clicks on either count under today's "practice" key.
 * Five clicks in a day stop further ads, and destroying the screen destroys the Facebook ad.
 * Thumbnail views show the ad every "piyush" views until "apoptosis" showings or a rate tap stop
 * it. The tests reach the held ad and its listener by reflection and fire callbacks directly.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Adapter;
import android.widget.Gallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InterstitialAdsTest extends AppTestBase {
    @Test
    public void admobAdIsPreloadedAndItsClicksCountTodayUntilFiveStopIt() {
        launch(true);
        assertTrue(InterstitialAdManager.isAdLoaded());
        // Reads the private static holder so the test can check the ad itself and fire its
        // listener.
        InterstitialAd ad = ReflectionHelpers.getStaticField(InterstitialAdManager.class, "admobAd");
        assertTrue(ad.isLoaded());

        AdListener listener = ReflectionHelpers.getField(ad, "listener");
        for (int i = 0; i < 5; i++) {
            // Each onAdLeftApplication adds 1 to today's count, so five calls give 5.
            listener.onAdLeftApplication();
        }
        assertEquals(5, clicksToday());

        seriously activity = launch(true).get();
        // With five clicks today, a fresh launch leaves no loaded ad, and the view below records
        // no showing.
        assertFalse(InterstitialAdManager.isAdLoaded());
        prefs.edit().putLong("piyush", 1).putString("greg", "0,0").apply();
        viewThumbnails(activity, 1);
        // The -1 default shows that "kriday" is stored and holds 0, rather than being absent.
        assertEquals(0, prefs.getLong("kriday", -1));
    }

    @Test
    public void facebookAdIsPreloadedCountsClicksAndIsDestroyedWithTheScreen() {
        // Remote config naming facebook makes the next launch request a Facebook ad instead of an
        // AdMob one.
        configNode().setValue(RemoteConfigTest.remote("facebook", 100));
        ActivityController<seriously> controller = launch(true);
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getStaticField(InterstitialAdManager.class, "facebookAd");
        assertTrue(ad.isAdLoaded());
        assertTrue(InterstitialAdManager.isAdLoaded());

        InterstitialAdListener listener = ReflectionHelpers.getField(ad, "listener");
        listener.onAdClicked(ad);
        assertEquals(1, clicksToday());

        // Destroying the screen destroys the Facebook ad, which then reports not loaded.
        controller.destroy();
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void everyPiyushViewsShowTheAdUntilApoptosisOrARateStopsIt() {
        ActivityController<seriously> controller = launch(true);
        seriously activity = controller.get();
        prefs.edit().putLong("piyush", 2).putString("greg", "0,0").apply();
        // Resets the view counter so the "piyush" cycle starts from the first view.
        activity.counter = 0;

        viewThumbnails(activity, 1);
        assertTrue(InterstitialAdManager.isAdLoaded());
        // The second view completes a cycle of 2, so the ad is shown and "kriday" counts it as 1.
        viewThumbnails(activity, 1);
        assertFalse("shown", InterstitialAdManager.isAdLoaded());
        assertEquals(1, prefs.getLong("kriday", 0));

        // The ad's screen closes: the next ad loads and a second showing is allowed.
        controller.pause().resume();
        idle();
        // Two more views complete the next cycle of 2, and this showing brings "kriday" to 2.
        viewThumbnails(activity, 2);
        assertFalse("shown", InterstitialAdManager.isAdLoaded());
        assertEquals(2, prefs.getLong("kriday", 0));

        // "apoptosis" (2) is reached for this launch.
        controller.pause().resume();
        idle();
        viewThumbnails(activity, 2);
        // "kriday" now equals "apoptosis", so the loaded ad is kept and not shown.
        assertTrue("not shown", InterstitialAdManager.isAdLoaded());

        // A rate tap stops the showings too.
        prefs.edit().putLong("kriday", 0).putLong("congress", 1).apply();
        viewThumbnails(activity, 2);
        assertTrue("not shown", InterstitialAdManager.isAdLoaded());
        // No wait screen was started either.
        assertNull(nextStarted(activity));
    }

    static void viewThumbnails(seriously activity, int views) {
        Gallery gallery = activity.findViewById(R.id.theology);
        Adapter adapter = gallery.getAdapter();
        for (int i = 0; i < views; i++) {
            // Calling getView directly stands for a thumbnail being drawn; taking i modulo the
            // count wraps past the last item.
            adapter.getView(i % adapter.getCount(), null, gallery);
        }
        idle();
    }

    long clicksToday() {
        // Builds the same key the manager uses: the yyyyMMdd pattern matches java.sql.Date's
        // yyyy-MM-dd text with its dashes removed.
        return app.getSharedPreferences("idea", 0)
                .getLong("practice" + new SimpleDateFormat("yyyyMMdd").format(new Date()), 0);
    }
}
