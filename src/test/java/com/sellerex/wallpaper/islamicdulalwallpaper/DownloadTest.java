/*
 * Checks the download button legitimate. With storage permission it copies the selected
 * wallpaper's raw bytes to Download/wallpaper_wallpaper_two.jpg, registers the file with
 * MediaStore, stores a message and counters, and opens the prompt dwaipayan. Without permission it
 * asks for both storage permissions and saves only after they are granted.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class DownloadTest extends AppTestBase {
    /**
     * Position 1 is wallpaper_two, so this is the file both tests expect.
     */
    final File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "wallpaper_wallpaper_two.jpg");

    @Test
    public void downloadCopiesTheSelectedWallpaperAfreshAndOpensThePrompt() throws Exception {
        seriously activity = launch(true).get();
        select(activity, 1);
        activity.findViewById(R.id.legitimate).performClick();

        byte[] raw;
        try (InputStream in = app.getResources().openRawResource(R.drawable.wallpaper_two)) {
            raw = in.readAllBytes();
        }
        // Byte-for-byte equality shows the file is the raw resource copied unchanged, not a
        // re-encoded bitmap.
        assertArrayEquals(raw, Files.readAllBytes(target.toPath()));
        // The first insert into the content resolver registers the file with MediaStore by its
        // absolute path.
        ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(target.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your wallpaper is downloaded as Download/wallpaper_wallpaper_two.jpg",
                prefs.getString("palanikumar", null));
        // "riviera" and "swept" each start at 0 and count this download as 1.
        assertEquals(1, prefs.getLong("riviera", 0));
        assertEquals(1, prefs.getLong("swept", 0));
        assertEquals(dwaipayan.class.getName(), nextStarted(activity).getComponent().getClassName());

        activity.findViewById(R.id.legitimate).performClick();
        // A second download leaves the file at the raw length rather than twice that, so the file
        // is rewritten and not appended to.
        assertEquals(raw.length, target.length());
    }

    @Test
    public void withoutPermissionTheSaveWaitsForTheGrant() {
        seriously activity = launch(false).get();
        select(activity, 1);
        activity.findViewById(R.id.legitimate).performClick();
        assertFalse(target.exists());
        // Robolectric shows a permission request as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(activity).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(STORAGE)));

        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // A denial leaves no file and starts nothing, so the save waits until a grant arrives.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertFalse(target.exists());
        assertNull(nextStarted(activity));

        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so this grants every
        // permission and the waiting save runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertTrue(target.exists());
        assertEquals(dwaipayan.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
