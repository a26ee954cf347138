package com.sellerex.wallpaper.islamicdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.sql.Date;

/**
 * Class which manages Interstitial ad serving and state
 */
public class InterstitialAdManager
{

    private static InterstitialAd        admobAd;     //admob ad holder
    private static com.facebook.ads.InterstitialAd facebookAd; //facebook ad holder
    private static int                   requestCount = 0; //total number of requests made
    private static String                network; //which network does the holder ad exist
    private static String placement;
    private static AdRequest             adRequest; //AdRequest for the admob ad
    private static Activity              hostActivity;   //activity on which last request was made
    private static Context               appContext;  //context used for toasts and preferences
    
    public static void setNetwork (String pNetwork)
    {
        // Must be called before requestAd, isAdLoaded or showHeldAd, since they switch on this
        // value and a null value throws.
        network = pNetwork.toLowerCase();
    }
    
    public static void resetRequestCount()
    {
        // Makes isAdLoaded report false until the next requestAd call.
        requestCount = 0;
    }

    //number of ad clicks stored for today's date
    public static long todaysClickCount (Activity activity)
    {
        // The key is "practice" plus the date as yyyyMMdd digits, so each day starts again at 0;
        // it must match the key written by both ad listeners.
        String key = "practice" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        SharedPreferences  sp =activity.getSharedPreferences("idea", Context.MODE_PRIVATE);
        return sp.getLong(key, 0l);
    }
    
    public static void requestAd(String id, Activity pActivity)
    {
        try
        {
            hostActivity = pActivity;
            appContext =pActivity;


            // Lets isAdLoaded tell "never requested" apart from "requested but not loaded".
            requestCount++;
            switch (network)
            {
                case "admob":

                    // Each call replaces the held ad, so only the last request can be checked or
                    // shown.
                    admobAd = new InterstitialAd (pActivity);
                    admobAd.setAdUnitId(id);
                    adRequest = new AdRequest.Builder ().build();

                    admobAd.setAdListener (new AdListener ()
                    {
                        @Override
                        public void onAdOpened ()
                        {
                        }

                        @Override
                        public void onAdLoaded ()
                        {
                        }

                        @Override
                        public void onAdClosed ()
                        {
                        }

                        @Override
                        public void onAdFailedToLoad (int errorCode)
                        {
                            Toast.makeText (appContext, "frost: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLeftApplication ()
                        {
                            // AdMob counts leaving the app as a click, under the same daily key
                            // that todaysClickCount reads.
                            String key = "practice" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences  sp =appContext.getSharedPreferences("idea", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putLong(key,sp.getLong(key, 0l) + 1l);
                            ed.apply();
                        }
                    });
                    
                    admobAd.loadAd (adRequest); //initiate request

                    break;

                case "facebook":
                {
                    facebookAd = new com.facebook.ads.InterstitialAd (pActivity, id);
                    
                    facebookAd.setAdListener (new InterstitialAdListener ()
                    {

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError (Ad p, AdError adError)
                        {
                            Toast.makeText (appContext, "frost: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {


                            // Facebook counts each click, under the same daily key that
                            // todaysClickCount reads.
                            String key = "practice" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences  sp =appContext.getSharedPreferences("idea", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putLong(key,sp.getLong(key, 0l) + 1l);
                            ed.apply();
                        }
                    });

                     {
                        facebookAd.loadAd();
                    }
                    break;
                }




                default: System.out.println ("absurd");
            }
        }

        catch (Exception oops)
        {
            System.out.println ("webmaster");
        }
    }








    public static boolean isAdLoaded()
    {
        try
        {
            // Returns false until requestAd has run, or after resetRequestCount resets the count.
            if (requestCount == 0)
                return false;
            switch (network)
            {
                case "admob": return admobAd.isLoaded();

                case "facebook": return facebookAd.isAdLoaded();


                default: System.out.println ("absurd");
            }
        }

        catch (Exception oops)
        {
            System.out.println ("webmaster");
        }

        return false;
    }




    public static void showAd(long delayMillis)
    {
        try
        {
            if(delayMillis!=0l)
            {
                // A non-zero value opens tarot first; the ad is shown only when that screen
                // returns RESULT_OK through onActivityResult, which must see the same request
                // code 789.
                Intent intent = new Intent(appContext, tarot.class);
                intent.putExtra("sedona", delayMillis);
                hostActivity.startActivityForResult(intent, 789);
            }
            else showHeldAd();

        }

        catch (Exception oops)
        {

            
            System.out.println ("webmaster occurred");
        }

    }




    public static void destroyAd() {
        if (network != null) {
            switch (network) {
                // Only the Facebook ad is destroyed here; the AdMob ad is left as it is.
                case "admob":
                    break;

                case "facebook":
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    break;

                default:
                    System.out.println("nucleotide");
            }
        }
    }


    static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Must be called from the host activity's result callback, or ads routed through tarot are
        // never shown.
        if(requestCode==789 && resultCode== Activity.RESULT_OK)
        {
            showHeldAd();
        }
    }

    static void showHeldAd()
    {
        // Shows whatever ad is held without checking isAdLoaded, and the exception from a null
        // network is not caught here.
        switch (network)
        {
            case "admob":
                if (admobAd !=null)
                    admobAd.show(); break;

            case "facebook":
                if (facebookAd != null)
                    facebookAd.show(); break;


            default: System.out.println ("absurd");

        }
    }

}
