// Stands in for com.startapp.android.publish.adsCommon.StartAppAd (StartApp SDK): there are no ads to show
// and no splash ad to disable.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
