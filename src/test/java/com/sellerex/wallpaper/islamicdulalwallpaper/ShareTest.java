/*
 * Checks that the broadly button shares the selected wallpaper. The wallpaper is written as a PNG
 * under the cache's images folder and offered through a chooser that wraps an ACTION_SEND, whose
 * content URI comes from the package-named provider with read access granted. Without the storage
 * grant, the click only requests permission, and the share happens once the result arrives.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

public class ShareTest extends AppTestBase {
    @Test
    public void shareSendsTheSelectedWallpaperThroughTheFileProvider() {
        seriously activity = launch(true).get();
        select(activity, 1);
        activity.findViewById(R.id.broadly).performClick();
        assertShared(activity);
    }

    @Test
    public void withoutPermissionTheShareWaitsForTheGrant() {
        seriously activity = launch(false).get();
        select(activity, 1);
        activity.findViewById(R.id.broadly).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(activity).getAction());
        // Nothing else has been started yet: the share waits for the permission result.
        assertNull(nextStarted(activity));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // new int[n] is all zeros, which is PackageManager.PERMISSION_GRANTED for every requested
        // permission, so this call plays the system's granting reply.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertShared(activity);
    }

    private void assertShared(seriously activity) {
        File png = new File(activity.getCacheDir(), "images/image.png");
        // One pixel at (0,0) is enough to tell that the shared image is the second wallpaper.
        assertEquals(colourOf(R.drawable.wallpaper_two), BitmapFactory.decodeFile(png.getPath()).getPixel(0, 0));

        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The receiving app can read the content URI only when this flag is set.
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.sellerex.wallpaper.islamicdulalwallpaper", uri.getAuthority());
        assertEquals(uri, send.getData());
    }
}
