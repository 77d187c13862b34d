// Stands in for com.startapp.android.publish.adsCommon.StartAppSDK (StartApp SDK): nothing to set up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
