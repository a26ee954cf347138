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
    AppConfig k;
    String stirling,farm;
    long arbitrary,timeline,sonia,poland,after,wheels,vaageesh;
    long aware,baccarat,grinder;
    long sqrt,grange,kevalkishore;

    SharedPreferences erected;
    SharedPreferences.Editor distorted;

    Button inception,wounded;
    private InterstitialAd easy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counts resumes of this instance and starts at zero on each creation, so the limit in
        // onResume applies per launch.
        vaageesh=0;
        k = new AppConfig();
        // The keys read here must match those the listeners write back: congress, ottoman, jalal
        // and ladder.
        erected = getSharedPreferences(getString(R.string.nudity),0);
        k.adNetwork(erected.getString("wuar", null));
        k.adUnitId(erected.getString("benjamin", null));
        k.autoAdPercent(erected.getLong("dies", 0));
        k.autoAdLimit(erected.getLong("apoptosis", 0));
        k.autoAdInterval(erected.getLong("piyush", 0));
        k.continueAdLimit(erected.getLong("sovereign", 0));
        k.wallpaperSetThreshold(erected.getLong("stamped", 0));
        k.promptMode(erected.getString("siddhanta", null));
        k.rateTarget(erected.getString("tobago", null));
        k.publisherId(erected.getString("friends", null));
        timeline=erected.getLong("kriday", 0);
        sonia=erected.getLong("ottoman", 0);
        arbitrary=erected.getLong("cosmos",0);
        grinder=erected.getLong("jalal",0);
        aware=erected.getLong("insulation",0);
        poland=erected.getLong("riviera",0);
        baccarat=erected.getLong("slovenia",0);
        sqrt=erected.getLong("swept",0);
        after=erected.getLong("rashmil",0);
        kevalkishore=erected.getLong("congress",0);
        grange=erected.getLong("ladder",0);

        setContentView(R.layout.wells);

        inception = (Button) findViewById(R.id.badges);
        wounded = (Button) findViewById(R.id.satellite);
        inception.setOnClickListener(new RateClickListener(this));
        wounded.setOnClickListener(new ContinueClickListener(this));

        ImageView rateImg = (ImageView) this.findViewById(R.id.rate_5star_img);
        Button closeButton = (Button) this.findViewById(R.id.sundays);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // Rate gate: no ottoman or kriday count yet, no rate tap yet (congress), and the close
        // button shown fewer than three times. At ladder=3 the gate closes and chandramohan is
        // shown instead.
        if(timeline+sonia==0 && kevalkishore<1 && grange<3) {
            rateImg.setImageResource(R.drawable.prajesh);
            // The layout switches either when the AD/RATE mode names RATE and insulation is past
            // wallpaperSetThreshold(), or on heavy use. For example slovenia=6 and swept=5 give 11,
            // which is more than 10, and that still needs insulation+riviera of at least 2.
            if ((((k.autoAdLimit() == 0 || k.adUnitId().equals("")) && aware > k.wallpaperSetThreshold() && k.promptMode().equals("RATE"))) || (baccarat + sqrt > 10 && aware + poland > 1)) {
                // Hide the second button, center the rate button and show the close button
                ((Button) findViewById(R.id.satellite)).setVisibility(View.GONE);
                Button button = (Button) findViewById(R.id.badges);
                RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)button.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
                button.setLayoutParams( lp );
                closeButton.setVisibility(View.VISIBLE);

                // Stored and in-memory ladder both rise, so the grange>0 check further down
                // already sees this showing.
                distorted = erected.edit();
                distorted.putLong("ladder", erected.getLong("ladder", 0)+1);
                distorted.apply();
                grange = grange + 1;
            }
        }
        else
        {
            rateImg.setImageResource(R.drawable.chandramohan);
        }

        TextView title = (TextView) this.findViewById(R.id.glue);
        title.setText(erected.getString("palanikumar", null));

        // InterstitialAdManager is called only when adUnitId() is non-empty and continueAdLimit() is
        // non-zero. It also needs one of these: the AD threshold passed, autoAdLimit() positive, or
        // the centred layout already shown (grange>0).
        if(!k.adUnitId().equals("") && k.continueAdLimit()!=0 && ((k.autoAdLimit()==0  &&  aware > k.wallpaperSetThreshold() && k.promptMode().equals("AD")) || k.autoAdLimit()>0 || grange>0))
        {
            InterstitialAdManager.setNetwork(k.adNetwork());
            InterstitialAdManager.requestAd(k.adUnitId(),this);
        }

    }

    @Override
    protected void onDestroy() {
        InterstitialAdManager.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vaageesh=vaageesh+1;
        // Once a continue tap has set wheels, one extra return is tolerated. The activity then
        // finishes on the third resume instead of the second.
        if(wheels==0)
        {
            if(vaageesh>1)
                finish();
        }
        else
        {
            if(vaageesh>2)
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        InterstitialAdManager.onActivityResult(requestCode, resultCode, data);
    }

    class RateClickListener implements View.OnClickListener {
        final dwaipayan activity;
        RateClickListener(dwaipayan activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            // Same gate as in onCreate, read from the fields so a tap sees counters changed
            // earlier in this instance.
            if(activity.timeline+activity.sonia==0 && activity.kevalkishore<1 && activity.grange<3) {
                try
                {
                    // Rate taps are counted only when the store opens. Once congress reaches 1,
                    // this gate and the continue path are both closed for good.
                    copiers(activity,activity.getPackageName());
                    distorted = erected.edit();
                    distorted.putLong("congress", erected.getLong("congress", 0)+1);
                    distorted.apply();
                    kevalkishore = kevalkishore + 1;
                }
                catch (ActivityNotFoundException e)
                {
                    finish();
                }
            }
            else if( ((activity.aware+activity.poland)%2==0 && activity.k.rateTarget().toLowerCase().equals("both") ) ||  activity.k.rateTarget().toLowerCase().equals("publisher"))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + erected.getString("friends", null)));
                // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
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
            // Runs after every branch, so the prompt always closes after a rate tap.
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
            // Reads the stored ottoman, apoptosis and congress values rather than the fields.
            // sovereign acts as a ceiling: once ottoman reaches it, continue only finishes.
            if(erected.getLong("sovereign",0)>erected.getLong("ottoman",0) && (k.autoAdLimit()==0 && aware > k.wallpaperSetThreshold() && k.promptMode().equals("AD")|| activity.erected.getLong("apoptosis", 0)>0 || activity.grange>0) && InterstitialAdManager.todaysClickCount(activity)<5 && activity.erected.getLong("congress", 0)<1) {
                if (InterstitialAdManager.isAdLoaded() && InterstitialAdManager.todaysClickCount(activity)<5){

                    distorted = activity.erected.edit();
                    // Stored and in-memory copies are bumped together so later checks in this
                    // instance agree.
                    distorted.putLong("ottoman", activity.erected.getLong("ottoman", 0)+ 1);
                    distorted.putLong("jalal", activity.erected.getLong("jalal", 0)+ 1);
                    distorted.apply();

                    activity.sonia = activity.sonia + 1;
                    activity.grinder = activity.grinder+1;
                    // "greg" must hold at least two comma-separated fields, and the second must
                    // parse as a long. For example "x,3" gives wheels=3.
                    String wheel = activity.erected.getString("greg","");
                    String[] bigwheel = wheel.split(",");
                    wheels=Long.parseLong(bigwheel[1]);
                    InterstitialAdManager.showAd(wheels);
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
            activity.finish();
        }
    }

    // Opens the store page of the given package, preferring the Play Store app over the browser
    public static void copiers(Context ctx,String packageName) {
        Intent i;
        i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        final PackageManager pm = ctx.getPackageManager();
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
                // NEW_TASK is required because ctx may not be an Activity. RESET_TASK_IF_NEEDED
                // with CLEAR_TOP brings the store up on this page rather than on whatever it last
                // showed.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                flag = true;
                ctx.startActivity(i);
                break;
            }
        }
        // Without the Play Store app the https page is used instead. If nothing handles that
        // either, startActivity throws ActivityNotFoundException, which the rate listener catches.
        if(!flag)
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }


}
