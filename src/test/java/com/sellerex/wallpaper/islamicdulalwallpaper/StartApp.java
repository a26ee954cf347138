/*
 * Grants both storage permissions, makes AsyncTask work run inline and resolves the launcher
 * activity from the app's own package. It then builds that activity through setup and drains the
 * main looper. Finally it prints the gallery size and selection, whether the preview has a
 * drawable, and the three button labels.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Start example, not a test: `mvn -q test -Dtest=StartApp`. It does the device's part, Play
 * services present (robolectric.properties) and storage permission granted, starts the launcher
 * activity that the manifest names, and prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grant comes before the activity is built, so its creation already sees storage
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Runnable::run runs each AsyncTask's background work on the calling thread, so the idle
        // below has every result to deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If no launcher activity matched, info is null and the next line throws.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Work posted to the main looper during launch, such as ad load and database read
        // callbacks, runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        Gallery gallery = activity.findViewById(R.id.theology);
        ImageView preview = activity.findViewById(R.id.devan);
        System.out.println("Launcher activity: " + info.activityInfo.name);
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected #"
                + gallery.getSelectedItemPosition());
        System.out.println("Preview: " + (preview.getDrawable() != null ? "shows the selected wallpaper" : "empty"));
        System.out.println("Buttons: " + ((Button) activity.findViewById(R.id.joanna)).getText() + " | "
                + ((Button) activity.findViewById(R.id.legitimate)).getText() + " | "
                + ((Button) activity.findViewById(R.id.broadly)).getText());
    }
}
