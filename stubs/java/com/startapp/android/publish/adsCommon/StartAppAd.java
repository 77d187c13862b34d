// Stands in for com.startapp.android.publish.adsCommon.StartAppAd (StartApp SDK): showing an ad only
// counts it in shownCount; there is no splash ad to disable.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    /** How many ads were shown, for tests. */
    public static int shownCount;

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        shownCount++;
    }
}
