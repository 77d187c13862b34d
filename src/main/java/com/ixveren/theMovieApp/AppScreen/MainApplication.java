/*
 * Sets up app-wide libraries at startup and shows a blocking "network off" dialog over the
 * activity in front when the connection drops. The lifecycle callbacks keep currentActivity
 * pointing at the last resumed activity. The network listener reads currentActivity to build and
 * show the dialog, and dismisses the dialog on reconnect. The retry button and the destroy
 * callback also work on the same two shared fields, currentActivity and networkOffDialog. Every
 * one of these paths has to check currentActivity for null before using it.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.ads.AudienceNetworkAds;
import com.ixveren.theMovieApp.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainApplication extends MultiDexApplication {


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDexApplication installs multidex in its own attachBaseContext, so this super call
        // has to stay.
        super.attachBaseContext(base);
    }


    private static final String TAG = "MainApplication";

    /**
     * This is set only on resume and cleared only when that same activity is destroyed. A paused
     * or stopped activity therefore stays here until another one resumes.
     */
    private Activity currentActivity;
    /**
     * At most one dialog is held here. Each show builds a fresh one and replaces the old
     * reference.
     */
    Dialog networkOffDialog;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the NetworkUtils listener is registered below, because that utility
        // library relies on this init.
        Utils.init(this);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Turns off the StartApp splash ad so no ad screen comes up at launch.
        StartAppAd.disableSplash();
        AudienceNetworkAds.buildInitSettings(this).initialize();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }


            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resumed activities are recorded, so the dialog attaches to the one the user
                // is looking at.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Lets go of the destroyed activity and of the dialog built on it.
                if (activity == currentActivity) {
                    dismissNetworkOffDialog();
                    networkOffDialog = null;
                    currentActivity = null;
                }
            }
        });

        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // With no resumed activity there is no window to attach to, so this drop is
                // ignored. The dialog appears only on a later disconnect or retry.
                if (currentActivity != null) {
                    showNetworkOffDialog();
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // This only hides the dialog. The field keeps it until the next show replaces it
                // or the owning activity is destroyed.
                dismissNetworkOffDialog();
            }
        });
    }


    /**
     * Builds and shows a new non-cancelable dialog on currentActivity. It drops any dialog already
     * showing first, so repeated disconnects never stack two dialogs.
     */
    private void showNetworkOffDialog() {
        if (networkOffDialog != null && networkOffDialog.isShowing()) {
            networkOffDialog.dismiss();
        }

        // A dialog needs an activity context for its window, so the application context can't be
        // used here.
        networkOffDialog = new Dialog(currentActivity, R.style.MaterialThemeTransculant_Dark);
        // Back and outside taps don't close it. Only the retry button or a reconnect removes it.
        networkOffDialog.setCancelable(false);
        networkOffDialog.setContentView(R.layout.network_off);
        Button btnTryAgain = networkOffDialog.findViewById(R.id.btnTryAgain);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits 100 ms and checks again; if still offline, a new dialog comes up on the
                // resumed activity, if one is left.
                dismissNetworkOffDialog();
                // try again after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isConnected() && currentActivity != null) {
                            showNetworkOffDialog();
                        }
                    }
                }, 100);
            }
        });

        // Showing a dialog on a finishing or destroyed activity throws, so those states skip the
        // show.
        if (networkOffDialog != null && currentActivity != null && !currentActivity.isFinishing() &&
                !currentActivity.isDestroyed()) {
            networkOffDialog.show();
        }
    }

    /**
     * Dismissing after the owning window has gone can throw. The exception is printed and ignored,
     * so callers never have to handle it.
     */
    private void dismissNetworkOffDialog() {
        try {
            if (networkOffDialog != null && networkOffDialog.isShowing()) {
                networkOffDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
