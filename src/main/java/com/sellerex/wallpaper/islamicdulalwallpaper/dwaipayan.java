/*
 * Runs a one-screen prompt whose look and button actions depend on settings and counters read from
 * a private SharedPreferences file. onCreate copies the settings into an AppConfig and the
 * counters into fields, picks one of two images, may re-lay out the buttons around a close button,
 * and may ask InterstitialAdManager to load an ad. The rate button then opens this app's store
 * page, the publisher page or the fast activity, while the continue button shows a loaded ad or
 * finishes. Each counter the code raises is written to prefs and to its field together, and
 * onResume closes the screen once the user comes back from elsewhere.
 */
package com.sellerex.wallpaper.islamicdulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Prompt screen that uses counters kept in SharedPreferences to choose between asking for a
 * rating, opening the publisher page or fast, and handing off to InterstitialAdManager.
 */
public class dwaipayan extends Activity{

    public Activity c;
    AppConfig config;
    String stirling,farm;
    /**
     * Except continueDelay and resumeCount, which live only in memory, these are loaded from prefs
     * in onCreate; counters raised later are written to both the prefs key and the field.
     */
    long arbitrary,autoAdCount,continueAdCount,downloadCount,after,continueDelay,resumeCount;
    long wallpaperSetCount,totalWallpaperSetCount,totalContinueAdCount;
    long totalDownloadCount,closeShownCount,rateCount;

    /**
     * Opened in onCreate; the click listeners use it too, so they rely on onCreate having run
     * first.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    Button rateButton,continueButton;
    private InterstitialAd easy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts at zero so that the onResume following onCreate counts as the first resume and
        // does not finish the screen.
        resumeCount=0;
        config = new AppConfig();
        prefs = getSharedPreferences(getString(R.string.nudity),MODE_PRIVATE);
        // Stored settings go into AppConfig first, because every condition below reads them back
        // through its no-argument methods; missing keys come in as null or 0.
        config.adNetwork(prefs.getString("wuar", null));
        config.adUnitId(prefs.getString("benjamin", null));
        config.autoAdPercent(prefs.getLong("dies", 0));
        config.autoAdLimit(prefs.getLong("apoptosis", 0));
        config.autoAdInterval(prefs.getLong("piyush", 0));
        config.continueAdLimit(prefs.getLong("sovereign", 0));
        config.wallpaperSetThreshold(prefs.getLong("stamped", 0));
        config.promptMode(prefs.getString("siddhanta", null));
        config.rateTarget(prefs.getString("tobago", null));
        config.publisherId(prefs.getString("friends", null));
        // autoAdCount and continueAdCount both being zero, together with rateCount under 1 and
        // closeShownCount under 3, picks the first image and, later, the store-page branch of the
        // rate button.
        autoAdCount=prefs.getLong("kriday", 0);
        continueAdCount=prefs.getLong("ottoman", 0);
        arbitrary=prefs.getLong("cosmos",0);
        totalContinueAdCount=prefs.getLong("jalal",0);
        wallpaperSetCount=prefs.getLong("insulation",0);
        downloadCount=prefs.getLong("riviera",0);
        totalWallpaperSetCount=prefs.getLong("slovenia",0);
        totalDownloadCount=prefs.getLong("swept",0);
        after=prefs.getLong("rashmil",0);
        rateCount=prefs.getLong("congress",0);
        closeShownCount=prefs.getLong("ladder",0);

        // The layout must be set before any findViewById call, or those lookups return null.
        setContentView(R.layout.wells);

        rateButton = findViewById(R.id.badges);
        continueButton = findViewById(R.id.satellite);
        rateButton.setOnClickListener(new RateClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));

        ImageView rateImg = this.findViewById(R.id.rate_5star_img);
        Button closeButton = this.findViewById(R.id.sundays);
        // Hidden by default; only the centred-layout branch below makes it visible.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // This is the same test as the first branch of RateClickListener. For example kriday=0,
        // ottoman=0, congress=0 and ladder=2 pass, while ladder=3 or any counted ad shows
        // chandramohan instead.
        if(autoAdCount+continueAdCount==0 && rateCount<1 && closeShownCount<3) {
            rateImg.setImageResource(R.drawable.prajesh);
            // The layout switches either when the AD/RATE mode names RATE and insulation is past
            // wallpaperSetThreshold(), or on heavy use. For example slovenia=6 and swept=5 give 11,
            // which is more than 10, and that still needs insulation+riviera of at least 2.
            if ((((config.autoAdLimit() == 0 || config.adUnitId().equals("")) && wallpaperSetCount > config.wallpaperSetThreshold() && config.promptMode().equals("RATE"))) || (totalWallpaperSetCount + totalDownloadCount > 10 && wallpaperSetCount + downloadCount > 1)) {
                // Hide the second button, center the rate button and show the close button
                findViewById(R.id.satellite).setVisibility(View.GONE);
                Button button = findViewById(R.id.badges);
                // The cast requires badges to sit in a RelativeLayout; a subject of 0 clears the
                // right-alignment rule so CENTER_IN_PARENT can take effect.
                RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)button.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams( lp );
                closeButton.setVisibility(View.VISIBLE);

                // Stored and in-memory ladder both rise, so the closeShownCount>0 check further
                // down already sees this showing.
                editor = prefs.edit();
                editor.putLong("ladder", prefs.getLong("ladder", 0)+1);
                editor.apply();
                closeShownCount = closeShownCount + 1;
            }
        }
        else
        {
            rateImg.setImageResource(R.drawable.chandramohan);
        }

        TextView title = this.findViewById(R.id.glue);
        // The title comes from palanikumar; with no stored value setText gets null, which a
        // TextView shows as empty text.
        title.setText(prefs.getString("palanikumar", null));

        // InterstitialAdManager is called only when adUnitId() is non-empty and continueAdLimit() is
        // non-zero. It also needs one of these: the AD threshold passed, autoAdLimit() positive, or
        // the centred layout already shown (closeShownCount>0).
        if(!config.adUnitId().equals("") && config.continueAdLimit()!=0 && ((config.autoAdLimit()==0  &&  wallpaperSetCount > config.wallpaperSetThreshold() && config.promptMode().equals("AD")) || config.autoAdLimit()>0 || closeShownCount>0))
        {
            InterstitialAdManager.setNetwork(config.adNetwork());
            // Loading starts here so the ad may be ready by the time continue is tapped; if
            // isAdLoaded() is still false then, the tap just finishes.
            InterstitialAdManager.requestAd(config.adUnitId(),this);
        }

    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity itself is torn down.
        InterstitialAdManager.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example with continueDelay=0: the resume after onCreate makes 1 and the screen stays,
        // and returning from the store page makes 2 and the screen finishes.
        resumeCount=resumeCount+1;
        // Once a continue tap has set continueDelay, one extra return is tolerated. The activity
        // then finishes on the third resume instead of the second.
        if(continueDelay==0)
        {
            if(resumeCount>1)
                finish();
        }
        else
        {
            if(resumeCount>2)
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to InterstitialAdManager; super.onActivityResult is not called.
        InterstitialAdManager.onActivityResult(requestCode, resultCode, data);
    }

    class RateClickListener implements View.OnClickListener {
        /**
         * This is the enclosing dwaipayan, because onCreate passes this, so activity.x and the
         * bare x name the same field.
         */
        final dwaipayan activity;
        RateClickListener(dwaipayan activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            if(activity.autoAdCount+activity.continueAdCount==0 && activity.rateCount<1 && activity.closeShownCount<3) {
                try
                {
                    // If no app can open the page, the exception skips the congress increment, and
                    // finish runs in the catch and again after the branches.
                    openStorePage(activity,activity.getPackageName());
                    editor = prefs.edit();
                    // congress is persisted, so once it reaches 1 this first branch is skipped on
                    // every later visit, and the continue button's rating check fails too.
                    editor.putLong("congress", prefs.getLong("congress", 0)+1);
                    editor.apply();
                    rateCount = rateCount + 1;
                }
                catch (ActivityNotFoundException e)
                {
                    finish();
                }
            }
            else if( ((activity.wallpaperSetCount+activity.downloadCount)%2==0 && activity.config.rateTarget().toLowerCase().equals("both") ) ||  activity.config.rateTarget().toLowerCase().equals("publisher"))
            {
                // The publisher id is read straight from the friends key, the same value given to
                // config.publisherId().
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("friends", null)));
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try{
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    finish();
                }
            }
            else
            {
                Intent intent = new Intent(dwaipayan.this,fast.class);
                startActivity(intent);
            }
            // Every branch ends here, so the prompt closes after any rate tap.
            finish();
        }
    };

    class ContinueClickListener implements View.OnClickListener {

        final dwaipayan activity;

        ContinueClickListener(dwaipayan activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // This reads prefs, not fields. It requires sovereign above ottoman, the same ad
            // eligibility as onCreate's request, under 5 clicks today and no rating. For example
            // sovereign=2 and ottoman=2 fail the first test, and the tap just finishes.
            if(prefs.getLong("sovereign",0)>prefs.getLong("ottoman",0) && (config.autoAdLimit()==0 && wallpaperSetCount > config.wallpaperSetThreshold() && config.promptMode().equals("AD")|| activity.prefs.getLong("apoptosis", 0)>0 || activity.closeShownCount>0) && InterstitialAdManager.todaysClickCount(activity)<5 && activity.prefs.getLong("congress", 0)<1) {
                // If the ad is not loaded yet, nothing is counted and the screen closes.
                if (InterstitialAdManager.isAdLoaded() && InterstitialAdManager.todaysClickCount(activity)<5){

                    editor = activity.prefs.edit();
                    // ottoman is the value compared against sovereign above, and jalal rises with
                    // it as a separate total; both rise before showAd is called.
                    editor.putLong("ottoman", activity.prefs.getLong("ottoman", 0)+ 1);
                    editor.putLong("jalal", activity.prefs.getLong("jalal", 0)+ 1);
                    editor.apply();

                    activity.continueAdCount = activity.continueAdCount + 1;
                    activity.totalContinueAdCount = activity.totalContinueAdCount+1;
                    // "greg" must hold at least two comma-separated fields, and the second must
                    // parse as a long. For example "x,3" gives continueDelay=3.
                    String delays = activity.prefs.getString("greg","");
                    String[] delayParts = delays.split(",");
                    // This is set before showAd, so any later onResume already uses the higher
                    // limit.
                    continueDelay=Long.parseLong(delayParts[1]);
                    InterstitialAdManager.showAd(continueDelay);
                }
                else {
                    activity.finish();
                }
            }
            else
            {
                activity.finish();
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {
        final dwaipayan activity;
        CloseClickListener(dwaipayan activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            // Closes the prompt without touching any counter.
            activity.finish();
        }
    }

    // Opens the store page of the given package, preferring the Play Store app over the browser
    public static void openStorePage(Context ctx,String packageName) {
        Intent i;
        i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        final PackageManager pm = ctx.getPackageManager();
        // Lists the activities that can handle the market URI; if com.android.vending is among
        // them, the intent is pinned to that component.
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(i, 0);
        boolean flag = false;
        for (ResolveInfo otherApp: otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK is required when ctx is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                flag = true;
                ctx.startActivity(i);
                break;
            }
        }
        // Without the store app, the https listing goes to any handler; if none exists, the
        // exception reaches the caller, and RateClickListener catches it.
        if(!flag)
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }


}
