/*
 * Shows a screen of eight image tiles with captions over a bitmap background, each tile opening
 * the store page of a package named by a string resource through openStorePage. The options menu's
 * share item sends this app's store link as plain text. openStorePage tries the Play Store app by
 * explicit component and otherwise falls back to the https listing.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class fast extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    /**
     * Public, void and taking one View, which is the signature an android:onClick attribute in a
     * layout needs; it only closes the screen.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.akram);



        prefs = getSharedPreferences("wired",MODE_PRIVATE);

        // Each of the eight blocks sets a caption and makes its image open the store page of the
        // package whose name is in a string resource.
        TextView txt1 = findViewById(R.id.tack);
        txt1.setText(R.string.gameboy);
        ImageView img1 = findViewById(R.id.linked);
        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // fast.this is needed because inside the anonymous listener this is the listener,
                // not a Context; the package name is looked up at tap time.
                openStorePage(fast.this,getString(R.string.bras));
            }
        });


        TextView txt2 = findViewById(R.id.engine);
        txt2.setText(R.string.blondes);
        ImageView img2 = findViewById(R.id.contests);
        img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.heads));
            }
        });

        TextView txt3 = findViewById(R.id.artist);
        txt3.setText(R.string.sing);
        ImageView img3 = findViewById(R.id.avid);
        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.lieutenant));
            }
        });

        TextView txt4 = findViewById(R.id.afghan);
        txt4.setText(R.string.points);
        ImageView img4 = findViewById(R.id.reich);
        img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.materially));
            }
        });
        TextView txt5 = findViewById(R.id.signal);
        txt5.setText(R.string.sabarinathan);
        ImageView img5 = findViewById(R.id.yorkshire);
        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.urges));
            }
        });

        TextView txt6 = findViewById(R.id.shapes);
        txt6.setText(R.string.drift);
        ImageView img6 = findViewById(R.id.exemptions);
        img6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.mankind));
            }
        });

        TextView txt7 = findViewById(R.id.tajikistan);
        txt7.setText(R.string.enactment);
        ImageView img7 = findViewById(R.id.levitra);
        img7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.props));
            }
        });

        TextView txt8 = findViewById(R.id.chargers);
        txt8.setText(R.string.jean);
        ImageView img8 = findViewById(R.id.counselor);
        img8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(fast.this,getString(R.string.multitude));
            }
        });

        int colorCodeDark = Color.rgb(0, 0, 0);
        // mainLL must be a RelativeLayout in akram, or this assignment fails with a
        // ClassCastException.
        RelativeLayout layout = findViewById(R.id.mainLL);
        layout.setBackgroundColor(colorCodeDark);
        Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.officers);
        // The BitmapDrawable is built without Resources, so it uses the default density rather
        // than the screen's.
        Drawable dr = new BitmapDrawable(bm);
        // This replaces the black colour set above, so the visible background is the officers
        // bitmap and the colour never shows once this line runs.
        layout.setBackgroundDrawable(dr);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The share case below is reachable only if this menu resource defines action_share.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent
                        .putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                // Started without a chooser, so the system's usual resolution of ACTION_SEND picks
                // the target app.
                startActivity(sendIntent);
                // Returning true marks the tap as handled; other items fall through to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Both lifecycle overrides only call through to super and keep no state.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the store page of the given package, preferring the Play Store app over the browser
    public static void openStorePage(Context ctx, String packageName) {
        Intent i;
        i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        final PackageManager pm = ctx.getPackageManager();
        // Every activity able to open the market URI is listed, but only com.android.vending is
        // used, matched by its package name.
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(i, 0);
        boolean flag = false;
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK is required when ctx is not an Activity; the component set below makes
                // the intent explicit to the store app.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                flag = true;
                ctx.startActivity(i);
                // break stops the loop after the first match, so the store is opened once.
                break;
            }
        }
        // If no store app matched, the https listing opens with any app that handles https links.
        if (!flag)
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
