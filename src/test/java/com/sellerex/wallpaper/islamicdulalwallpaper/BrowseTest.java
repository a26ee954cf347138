/*
 * Checks that the gallery holds one item per entry of the expression array and that selecting an
 * item changes the large preview to that wallpaper.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;

import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

public class BrowseTest extends AppTestBase {
    @Test
    public void galleryHoldsTheWallpapersAndPreviewsTheSelectedOne() {
        seriously activity = launch(true).get();
        Gallery gallery = activity.findViewById(R.id.theology);
        ImageView preview = activity.findViewById(R.id.devan);

        assertEquals(app.getResources().getStringArray(R.array.expression).length, gallery.getCount());
        // At launch the preview shows the first wallpaper, position 0.
        assertEquals(colourOf(R.drawable.wallpaper_one), colourShown(preview));

        // select idles the main looper before these checks, so the change from the selection has
        // taken effect.
        select(activity, 1);
        assertEquals(1, gallery.getSelectedItemPosition());
        assertEquals(colourOf(R.drawable.wallpaper_two), colourShown(preview));
    }
}
