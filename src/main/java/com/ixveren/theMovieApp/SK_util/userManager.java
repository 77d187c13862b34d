package com.ixveren.theMovieApp.SK_util;

/**
 * App config from the config server, set by splashscreen; until then, the values of its fallback.
 */
public class userManager {
    public static int buttonClickAds = 1, btnDownload = 1, btnDownloadVisible = 1, adsStartApp = 1, adsFaceBook = 1;
    public static int maintenance = 0, appUpdate = 0, bnr1 = 1, bnr2 = 1, bnr3 = 1;
    public static String keysPath = "", key = "", api1 = "https://tpbopen.org/", api2 = "https://indiatpb.net/";
    public static boolean configLoaded = false;
}
