/*
 * Shared base for the Robolectric tests: each test gets the application, the app's own
 * preferences, and helpers that launch seriously with storage permission granted or denied, reach
 * the prompt after setting a wallpaper, register a store app and read pixel colours. Before each
 * test AsyncTask work is made synchronous and FileProvider's cached roots are cleared. After each
 * test Play services availability is set back to success and the remote config node is emptied, so
 * one test's setup does not reach the next.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Starts the app as the launcher does, with the device's part done: Play services present unless a
 * test says otherwise, and storage permission granted or not.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Both storage permissions are granted or denied together, and DownloadTest checks that the
     * app's request covers both.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    final Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs;

    @Before
    public void setUpDevice() {
        // Runs AsyncTask work inline on the calling thread, so work started by a click has
        // finished before the next assert.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps its roots by authority across tests, each of which has its own cache
        // folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The same preference file the app reads, named by R.string.nudity; mode 0 is
        // MODE_PRIVATE.
        prefs = app.getSharedPreferences(app.getString(R.string.nudity), 0);
    }

    @After
    public void resetOutsideParts() {
        // Tests may change this shadow's static result to simulate missing Play services, so it is
        // put back here.
        ShadowGoogleApiAvailability.result = ConnectionResult.SUCCESS;
        configNode().setValue(null);
    }

    DatabaseReference configNode() {
        // The remote config lives under "VC" plus the preference file name; writing null to it in
        // resetOutsideParts deletes it.
        return FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.nudity));
    }

    ActivityController<seriously> launch(boolean storage) {
        if (storage) {
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        // setup runs create, start, post-create, resume and visible; idle then runs whatever the
        // launch posted to the main looper.
        ActivityController<seriously> controller = Robolectric.buildActivity(seriously.class).setup();
        idle();
        return controller;
    }

    /** Sets the first wallpaper from the launched app and hands back the prompt it starts. */
    Intent promptAfterSet() {
        seriously activity = launch(true).get();
        // Clicking joanna sets the selected wallpaper, the first one after launch, and starts the
        // prompt.
        activity.findViewById(R.id.joanna).performClick();
        return nextStarted(activity);
    }

    /** The store app on the device, resolving market pages of the given package. */
    void installStoreApp(String packageName) {
        // Registers a resolvable activity for this exact market intent only, so a store app exists
        // for that package while market links for other packages still resolve to nothing.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(seriously activity, int position) {
        ((Gallery) activity.findViewById(R.id.theology)).setSelection(position);
        idle();
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes and returns the next started intent, or null once none are left, so
        // tests read them in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    int colourOf(int drawableId) {
        // Decodes the drawable and takes its top-left pixel, the value tests compare with
        // colourShown.
        return BitmapFactory.decodeResource(app.getResources(), drawableId).getPixel(0, 0);
    }

    static int colourShown(ImageView view) {
        // Fails with ClassCastException unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
