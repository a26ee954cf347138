/*
 * Opens the more-apps screen fast from the prompt and checks each of its eight tiles: the label
 * text, and that a tap opens that app's store page, as a market link when a store app resolves it
 * and as a web link otherwise. It then checks the share menu item and the Close button.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class MoreAppsTest extends AppTestBase {
    /**
     * Each row holds, for one tile, the label view id, the tapped view id, the label string and
     * the package string.
     */
    static final int[][] TILES = {
            {R.id.tack, R.id.linked, R.string.gameboy, R.string.bras},
            {R.id.engine, R.id.contests, R.string.blondes, R.string.heads},
            {R.id.artist, R.id.avid, R.string.sing, R.string.lieutenant},
            {R.id.afghan, R.id.reich, R.string.points, R.string.materially},
            {R.id.signal, R.id.yorkshire, R.string.sabarinathan, R.string.urges},
            {R.id.shapes, R.id.exemptions, R.string.drift, R.string.mankind},
            {R.id.tajikistan, R.id.levitra, R.string.enactment, R.string.props},
            {R.id.chargers, R.id.counselor, R.string.jean, R.string.multitude}};

    @Test
    public void tilesOpenTheirStorePagesTheMenuSharesAndCloseFinishes() {
        // Reached from the prompt: a closed rate gate with "both" and an odd count opens more apps.
        Intent afterSet = promptAfterSet();
        // A stored rate tap in "congress" closes the rate gate, so the rate button leads on to
        // more apps.
        prefs.edit().putLong("congress", 1).apply();
        dwaipayan prompt = Robolectric.buildActivity(dwaipayan.class, afterSet).setup().get();
        prompt.findViewById(R.id.badges).performClick();
        // Only the last tile's package gets a store app, so it alone expects a market link, and
        // the test covers both kinds of link.
        installStoreApp(app.getString(R.string.multitude));
        fast moreApps = Robolectric.buildActivity(fast.class, nextStarted(prompt)).setup().get();

        for (int[] tile : TILES) {
            assertEquals(app.getString(tile[2]), ((TextView) moreApps.findViewById(tile[0])).getText().toString());
            moreApps.findViewById(tile[1]).performClick();
            String id = app.getString(tile[3]);
            String expected = tile[3] == R.string.multitude ? "market://details?id=" + id
                    : "https://play.google.com/store/apps/details?id=" + id;
            assertEquals(expected, nextStarted(moreApps).getDataString());
        }

        // Share sends this app's web store page as plain text.
        shadowOf(moreApps).clickMenuItem(R.id.action_share);
        Intent share = nextStarted(moreApps);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        ArrayList<View> close = new ArrayList<>();
        // The Close button is found by its visible text in the decor view.
        moreApps.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertTrue(moreApps.isFinishing());
    }
}
