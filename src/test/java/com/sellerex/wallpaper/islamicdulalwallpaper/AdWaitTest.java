/*
 * Checks the wait screen tarot on the thumbnail ad path. With an ad due on every view, a view
 * starts tarot for a result, and tarot shows its message for the delay it was given and returns
 * RESULT_OK. Passing that result back to the host shows the held AdMob ad. A second test checks
 * that tarot finishes at once when it gets no extras.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class AdWaitTest extends AppTestBase {
    @Test
    public void waitScreenShowsItsMessageForTheGivenTimeThenTheAdIsShown() {
        seriously activity = launch(true).get();
        // With "piyush" at 1 an ad is due on each view, and with "greg" at "2000,0" the thumbnail
        // path waits 2000 ms in tarot, which the idle steps below check.
        prefs.edit().putLong("piyush", 1).putString("greg", "2000,0").apply();
        activity.counter = 0;
        InterstitialAdsTest.viewThumbnails(activity, 1);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(789, started.requestCode);
        assertEquals(tarot.class.getName(), started.intent.getComponent().getClassName());
        tarot wait = Robolectric.buildActivity(tarot.class, started.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", ((TextView) layout.getChildAt(0)).getText().toString());

        // 1900 ms leaves tarot open and 100 ms more reaches the 2000 ms mark, so the screen closes
        // at its delay and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        Intent result = shadowOf(wait).getResultIntent();
        assertEquals("", result.getStringExtra("result"));

        assertTrue(InterstitialAdManager.isAdLoaded());
        // The 789 result reaches the host and the held ad is shown, after which it reports not
        // loaded.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertFalse("shown", InterstitialAdManager.isAdLoaded());
    }

    @Test
    public void withoutExtrasItFinishesAtOnce() {
        // Built without the "sedona" extra, tarot finishes during create.
        assertTrue(Robolectric.buildActivity(tarot.class).create().get().isFinishing());
    }
}
