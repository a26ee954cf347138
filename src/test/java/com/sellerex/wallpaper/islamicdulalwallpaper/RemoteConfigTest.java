/*
 * Checks how launch carries remote configuration into shared preferences through the in-process
 * database behind configNode. With an empty node, the resource defaults land in preferences, the
 * five counters are zeroed and the defaults are written back to the node. A stored AppConfig
 * instead sets each preference key, and its roll limit decides whether the ad counts survive. When
 * the Play services shadow reports a missing service, only a toast appears and the node stays
 * empty.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RemoteConfigTest extends AppTestBase {
    static final String[] COUNTERS = {"kriday", "ottoman", "insulation", "riviera", "ladder"};

    @Test
    public void launchWritesTheDefaultsAndPublishesThemToAnEmptyNode() {
        for (String counter : COUNTERS) {
            // Seeding 4 makes the reset visible: each counter must read 0 after launch, and the -1
            // default below fails on a missing key rather than passing as 0.
            prefs.edit().putLong(counter, 4).apply();
        }
        launch(true);

        assertDefaults();
        for (String counter : COUNTERS) {
            assertEquals(counter, 0, prefs.getLong(counter, -1));
        }
        AppConfig published = readNode();
        assertEquals(app.getString(R.string.sarasija), published.vsnet);
        // The numeric default is kept as a string resource, so it is parsed before it is compared
        // with the long field.
        assertEquals(Long.parseLong(app.getString(R.string.coaches)), published.batting);
        assertEquals(app.getString(R.string.sympathy), published.patents);
    }

    @Test
    public void aStoredConfigurationIsAppliedAndItsRollGatesTheAds() {
        configNode().setValue(remote("facebook", 100));
        launch(true);
        // Each key mirrors one field of remote(): wuar from pillars, benjamin from vsnet and dies
        // from ambuj. batting, typical, homepage and quarry go into the four counts, and the last
        // four strings map the same way.
        assertEquals("facebook", prefs.getString("wuar", null));
        assertEquals("remote-unit", prefs.getString("benjamin", null));
        assertEquals(100, prefs.getLong("dies", 0));
        assertEquals(4, prefs.getLong("apoptosis", 0));
        assertEquals(5, prefs.getLong("piyush", 0));
        assertEquals(6, prefs.getLong("sovereign", 0));
        assertEquals(7, prefs.getLong("stamped", 0));
        assertEquals("RATE", prefs.getString("siddhanta", null));
        assertEquals("publisher", prefs.getString("tobago", null));
        assertEquals("RemotePublisher", prefs.getString("friends", null));
        assertEquals("0,1", prefs.getString("greg", null));

        // A limit of 0 is below every roll, so this launch loses both ad counts.
        configNode().setValue(remote("facebook", 0));
        launch(true);
        assertEquals(0, prefs.getLong("apoptosis", -1));
        assertEquals(0, prefs.getLong("sovereign", -1));
    }

    @Test
    public void withoutPlayServicesAToastSaysSoAndTheDefaultsStay() {
        ShadowGoogleApiAvailability.result = ConnectionResult.SERVICE_MISSING;
        launch(true);
        assertEquals("phonephone", ShadowToast.getTextOfLatestToast());
        assertDefaults();
        // This is null because a path that holds nothing gives a null snapshot value.
        assertNull(readNode());
    }

    /**
     * The distinct values 4 to 7 let each count assertion tell which field reached which key.
     */
    static AppConfig remote(String network, long rollLimit) {
        AppConfig remote = new AppConfig();
        remote.pillars = network;
        remote.vsnet = "remote-unit";
        remote.ambuj = rollLimit;
        remote.batting = 4;
        remote.typical = 5;
        remote.homepage = 6;
        remote.quarry = 7;
        remote.milwaukee = "RATE";
        remote.woodward = "publisher";
        remote.prithu = "RemotePublisher";
        remote.patents = "0,1";
        return remote;
    }

    private void assertDefaults() {
        String[][] strings = {{"wuar", app.getString(R.string.opens)}, {"benjamin", app.getString(R.string.sarasija)},
                {"siddhanta", app.getString(R.string.theaters)}, {"tobago", app.getString(R.string.oath)},
                {"friends", app.getString(R.string.required)}, {"greg", app.getString(R.string.sympathy)}};
        for (String[] pair : strings) {
            assertEquals(pair[0], pair[1], prefs.getString(pair[0], null));
        }
        // Both arrays are aligned by index: montenegro gives the default for dies, coaches the
        // default for apoptosis, and so on.
        int[] longs = {R.string.montenegro, R.string.coaches, R.string.barnes, R.string.bentley, R.string.assistant};
        String[] keys = {"dies", "apoptosis", "piyush", "sovereign", "stamped"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], Long.parseLong(app.getString(longs[i])), prefs.getLong(keys[i], -1));
        }
    }

    private AppConfig readNode() {
        // A one-element array lets the anonymous listener hand its value back, since a captured
        // local must be effectively final.
        final AppConfig[] read = new AppConfig[1];
        configNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(AppConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener is posted to the main looper, so without idling read[0] would still be
        // null.
        idle();
        return read[0];
    }
}
