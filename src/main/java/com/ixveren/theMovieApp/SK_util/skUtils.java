/*
 * Decides at random whether to show the interstitial from AdsClass; the odds come from one of two
 * userManager fields chosen by isTV.
 */
package com.ixveren.theMovieApp.SK_util;

import java.util.Random;

public class skUtils {

    public static void showAdsIfDue(boolean isTV){
        int frequency = (isTV)? userManager.btnDownload : userManager.buttonClickAds;
        if (frequency == 0)
        {
            // no ads
        }
        else if (frequency == 1)
        {
            //always show ads
            AdsClass.showInterstitial();
        }
        else
        {
            // nextInt returns 0 to frequency-1, so hitting 1 has odds of one in frequency; with 4
            // that is 25%.
            int random = (new Random()).nextInt(frequency);

            if (random == 1)
            {

                AdsClass.showInterstitial();
            }
        }
    }
}
