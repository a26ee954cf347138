/*
 * Selects the second gallery wallpaper, clicks the joanna button, and checks the system wallpaper,
 * the success message and two counters stored in preferences, and that dwaipayan is started next.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;

import org.junit.Test;

public class SetWallpaperTest extends AppTestBase {
    @Test
    public void setMakesTheSelectedWallpaperTheDeviceWallpaperAndOpensThePrompt() {
        seriously activity = launch(true).get();
        select(activity, 1);
        activity.findViewById(R.id.joanna).performClick();

        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertEquals(colourOf(R.drawable.wallpaper_two),
                shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals("Your wallpaper is set successfully.", prefs.getString("palanikumar", null));
        // insulation is one of the counters that launch zeroes, so 1 here counts this single set.
        assertEquals(1, prefs.getLong("insulation", 0));
        assertEquals(1, prefs.getLong("slovenia", 0));
        assertEquals(dwaipayan.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
