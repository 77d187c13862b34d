package com.ixveren.theMovieApp.SK_util;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

/**
 * Static holder for a single interstitial that is shared by every caller and survives across
 * activities.
 */
public  class AdsClass {

    private static InterstitialAd interstitialAd;

    public static void loadInterstitial(final Context c){

        // The ad and its listener use only the application context, so the static field never
        // holds on to the activity that was passed in.
        final Context appContext = c.getApplicationContext();
        if (interstitialAd == null){
            interstitialAd = new InterstitialAd(appContext, "YOUR_PLACEMENT_ID");
        }


        interstitialAd.loadAd();

        // A new listener is set on every call, replacing the previous one.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after each dismissal so a later showInterstitial() finds a loaded ad.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                int random = (new Random()).nextInt(2);
                if (random==1)
                    StartAppAd.showAd(appContext);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    /**
     * Does nothing unless an ad is already loaded; it never starts a load itself.
     */
    public static void showInterstitial(){

        if (interstitialAd!=null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

}
