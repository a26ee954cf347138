package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Checks the prompt dwaipayan shown after a wallpaper is set. It covers the message and rate
 * image, and where the rate button leads: this depends on whether "congress" records a past rate
 * tap, on an installed store app, on "tobago", and on the sum of "insulation" and "riviera". It
 * also covers when heavy use or RATE mode switches the layout to a centred rate button with
 * sundays in place of continue, and how continue sends the ad through the wait screen until
 * "ottoman" reaches "sovereign". Finally it covers when the prompt finishes itself on resume. Each
 * case rebuilds the prompt from the same intent after changing preferences.
 */
public class PromptTest extends AppTestBase {
    final String storePage = "play.google.com/store/apps/details?id=" + app.getPackageName();

    ActivityController<dwaipayan> prompt(Intent intent) {
        ActivityController<dwaipayan> controller = Robolectric.buildActivity(dwaipayan.class, intent).setup();
        // idle runs the tasks posted while the prompt starts, before any assert.
        idle();
        return controller;
    }

    @Test
    public void promptShowsTheMessageAndRateOpensThisAppsStorePageOnce() {
        Intent afterSet = promptAfterSet();
        dwaipayan prompt = prompt(afterSet).get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) prompt.findViewById(R.id.glue)).getText());
        // prajesh is the rate image while the gate is open.
        assertEquals(colourOf(R.drawable.prajesh), colourShown((ImageView) prompt.findViewById(R.id.rate_5star_img)));

        prompt.findViewById(R.id.badges).performClick();
        assertEquals("https://" + storePage, nextStarted(prompt).getDataString());
        // The rate tap stores "congress" as 1 and finishes the prompt, which closes the gate for
        // later prompts.
        assertEquals(1, prefs.getLong("congress", 0));
        assertTrue(prompt.isFinishing());

        prefs.edit().putLong("congress", 0).apply();
        // With a store app resolving this package, rate opens the market link aimed at the store's
        // package instead of the web page.
        installStoreApp(app.getPackageName());
        prompt = prompt(afterSet).get();
        prompt.findViewById(R.id.badges).performClick();
        Intent market = nextStarted(prompt);
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());
    }

    @Test
    public void closedGateRateOpensThePublisherPageOrMoreApps() {
        Intent afterSet = promptAfterSet();
        prefs.edit().putLong("congress", 1).apply();
        dwaipayan prompt = prompt(afterSet).get();
        // With the gate closed the rate image changes to chandramohan.
        assertEquals(colourOf(R.drawable.chandramohan), colourShown((ImageView) prompt.findViewById(R.id.rate_5star_img)));
        // "both" with insulation + riviera = 1, odd: more apps.
        prompt.findViewById(R.id.badges).performClick();
        assertEquals(fast.class.getName(), nextStarted(prompt).getComponent().getClassName());
        assertTrue(prompt.isFinishing());

        String publisherPage = "https://play.google.com/store/apps/developer?id=" + app.getString(R.string.required);
        // With "riviera" at 1 the sum becomes 2, which is even, so rate opens the publisher's
        // store page built from R.string.required.
        prefs.edit().putLong("riviera", 1).apply();
        prompt = prompt(afterSet).get();
        prompt.findViewById(R.id.badges).performClick();
        assertEquals(publisherPage, nextStarted(prompt).getDataString());

        // "tobago" set to publisher sends rate to the publisher page even with the odd sum of 1.
        prefs.edit().putLong("riviera", 0).putString("tobago", "publisher").apply();
        prompt = prompt(afterSet).get();
        prompt.findViewById(R.id.badges).performClick();
        assertEquals(publisherPage, nextStarted(prompt).getDataString());
    }

    @Test
    public void heavyUseOrRateModeCentresRateAndShowsCloseUntilLadderThree() {
        Intent afterSet = promptAfterSet();
        // "slovenia" 6, "swept" 5 and "riviera" 1 switch the layout and raise "ladder" from 0 to
        // 1.
        prefs.edit().putLong("slovenia", 6).putLong("swept", 5).putLong("riviera", 1).apply();
        dwaipayan prompt = prompt(afterSet).get();
        assertSwitched(prompt);
        assertEquals(1, prefs.getLong("ladder", 0));
        // sundays, shown in place of continue, finishes the prompt.
        prompt.findViewById(R.id.sundays).performClick();
        assertTrue(prompt.isFinishing());

        // RATE mode with insulation past "stamped" (2) and no ad count.
        prefs.edit().putLong("slovenia", 0).putLong("apoptosis", 0).putLong("insulation", 3)
                .putString("siddhanta", "RATE").apply();
        // The second switched prompt raises "ladder" to 2.
        assertSwitched(prompt(afterSet).get());
        assertEquals(2, prefs.getLong("ladder", 0));

        // At "ladder" 3 the layout stays normal: continue is visible and the rate image is
        // chandramohan.
        prefs.edit().putLong("ladder", 3).apply();
        prompt = prompt(afterSet).get();
        assertEquals(colourOf(R.drawable.chandramohan), colourShown((ImageView) prompt.findViewById(R.id.rate_5star_img)));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.satellite).getVisibility());
    }

    private static void assertSwitched(dwaipayan prompt) {
        // getRules holds 0 for an absent rule and RelativeLayout.TRUE for a set one, so these
        // checks show the rate button lost its right alignment and is centred.
        assertEquals(View.GONE, prompt.findViewById(R.id.satellite).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.sundays).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.badges).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
    }

    @Test
    public void continueShowsTheAdThroughTheWaitScreenUpToSovereign() {
        Intent afterSet = promptAfterSet();
        dwaipayan prompt = prompt(afterSet).get();
        // The ad preloaded by the launch is still held when the prompt opens.
        assertTrue(InterstitialAdManager.isAdLoaded());
        prompt.findViewById(R.id.satellite).performClick();
        // The tap counts "ottoman" and "jalal" once each and, with "greg" unset, waits 2000 ms in
        // tarot before showing the ad.
        assertEquals(1, prefs.getLong("ottoman", 0));
        assertEquals(1, prefs.getLong("jalal", 0));
        ShadowActivity.IntentForResult wait = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(2000, wait.intent.getLongExtra("sedona", 0));
        // Continue keeps the prompt open while the ad path runs.
        assertFalse(prompt.isFinishing());

        // continueDelay 0: the ad is shown at once.
        prefs.edit().putString("greg", "2000,0").apply();
        prompt.findViewById(R.id.satellite).performClick();
        assertFalse("shown", InterstitialAdManager.isAdLoaded());
        // "ottoman" counts this second showing as 2.
        assertEquals(2, prefs.getLong("ottoman", 0));

        // ottoman has reached sovereign (2): continue only finishes.
        prompt = prompt(afterSet).get();
        prompt.findViewById(R.id.satellite).performClick();
        // With "ottoman" at "sovereign", the tap only finishes the prompt and does not count.
        assertTrue(prompt.isFinishing());
        assertEquals(2, prefs.getLong("ottoman", 0));
    }

    @Test
    public void promptFinishesOnItsSecondResumeOrItsThirdAfterAContinue() {
        Intent afterSet = promptAfterSet();
        ActivityController<dwaipayan> controller = prompt(afterSet);
        // Without a continue tap, the prompt finishes on the first pause and resume, its second
        // resume.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        controller = prompt(afterSet);
        // A continue tap, which opens tarot, allows one more resume, so the prompt finishes on its
        // third.
        controller.get().findViewById(R.id.satellite).performClick();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
