/*
 * Runs the splash screen and fetches the remote app configuration through ApiCall. When online
 * this happens after a 3000 ms delay; when offline it waits behind a retry dialog that cannot be
 * cancelled. The fields of the "AllDetails1" object are copied into userManager, which later
 * screens read; if parsing never reaches configLoaded, fixed defaults are written instead. The
 * result then routes to the maintenance screen, to an update dialog that cannot be cancelled and
 * sends the user to the store, or to the home screen. Dialogs are shown only while the activity is
 * alive and are dismissed when it is destroyed.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.blankj.utilcode.util.NetworkUtils;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.ApiCall;
import com.ixveren.theMovieApp.SK_util.userManager;

import org.json.JSONObject;

public class splashscreen extends Activity {
    /**
     * Milliseconds the splash stays up before the config request when a connection is found.
     */
    private static int splashDelay = 3000;

    Dialog networkOffDialog;
    Dialog updateDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The connection is checked only once here. An offline start then waits for the Try Again
        // button rather than polling.
        if (NetworkUtils.isConnected()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadAppConfig();
                }
            }, splashDelay);
        } else {
            showNetworkOffDialog();
        }


    }

    private void loadAppConfig() {

        ApiCall.getAppData(new ApiCall.ICallback() {
            @Override
            public void onResult(String jsonResponse) {
                // An empty or null response goes straight home without touching userManager, so
                // every flag keeps whatever value it already had.
                if (TextUtils.isEmpty(jsonResponse)) {
                    Intent i = new Intent(splashscreen.this, HomeScreen.class);
                    startActivity(i);
                    finish();
                    return;
                }
                try {
                    JSONObject jObject = new JSONObject(jsonResponse);
                    // getInt and getString throw on a missing or mistyped key. That jumps to the
                    // catch and skips the remaining assignments.
                    JSONObject details = jObject.getJSONObject("AllDetails1");
                    userManager.buttonClickAds = details.getInt("ButonClickAds");
                    userManager.btnDownload = details.getInt("btnDownload");
                    userManager.btnDownloadVisible = details.getInt("btnDownloadVisi");
                    userManager.adsStartApp = details.getInt("adsStartApp");
                    userManager.adsFaceBook = details.getInt("adsfaceBook");
                    userManager.maintenance = details.getInt("maintenance");
                    userManager.appUpdate = details.getInt("AppUpdate");
                    userManager.keysPath = details.getString("keysPath");
                    userManager.key = details.getString("key");
                    // configLoaded is set before the BNR and API fields, so a failure on any of
                    // those leaves it true while those fields keep their previous values.
                    userManager.configLoaded = true;
                    userManager.bnr1 = details.getInt("BNR1");
                    userManager.bnr2 = details.getInt("BNR2");
                    userManager.bnr3 = details.getInt("BNR3");
                    userManager.api1 = details.getString("API1");
                    userManager.api2 = details.getString("API2");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Maintenance wins over an update: with both set to 1, the maintenance screen
                // opens and the update dialog never shows.
                if (userManager.configLoaded) {
                    if (userManager.maintenance == 1) {
                        Intent i = new Intent(splashscreen.this, MaintainenceScreen.class);
                        startActivity(i);
                        finish();
                    } else if (userManager.appUpdate == 1) {
                        // The splash stays open behind the update dialog, and no path leads from
                        // here to the home screen.
                        showUpdateDialog();
                    } else {
                        Intent i = new Intent(splashscreen.this, HomeScreen.class);
                        startActivity(i);
                        finish();
                    }
                } else {
                    // Fallback when the config could not be used. Ads and download options are
                    // switched on, maintenance and update are off, the keys are empty and fixed
                    // API base addresses are used.
                    userManager.buttonClickAds = 1;
                    userManager.btnDownload = 1;
                    userManager.btnDownloadVisible = 1;
                    userManager.adsFaceBook = 1;
                    userManager.adsStartApp = 1;
                    userManager.maintenance = 0;
                    userManager.appUpdate = 0;
                    userManager.key = "";
                    userManager.keysPath = "";
                    userManager.configLoaded = false;
                    userManager.api1="https://tpbopen.org/";
                    userManager.api2="https://indiatpb.net/";
                    userManager.bnr1 = 1;
                    userManager.bnr2 = 1;
                    userManager.bnr3 = 1;

                    Intent i = new Intent(splashscreen.this, HomeScreen.class);
                    startActivity(i);
                    finish();
                }
            }
        });

    }


    private void showNetworkOffDialog() {
        if (networkOffDialog != null && networkOffDialog.isShowing()) {
            networkOffDialog.dismiss();
        }
        networkOffDialog = new Dialog(this, R.style.AppTheme);
        // The dialog cannot be cancelled, so Try Again is the only way past it.
        networkOffDialog.setCancelable(false);
        networkOffDialog.setContentView(R.layout.network_off);
        Button btnTryAgain = networkOffDialog.findViewById(R.id.btnTryAgain);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNetworkOffDialog();

                // Waits 500 ms after dismissal before rechecking. If still offline the dialog
                // reopens; if online the config load starts without the 3000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isConnected()) {
                            showNetworkOffDialog();
                        }else{
                            loadAppConfig();
                        }
                    }
                }, 500);
            }
        });
        // Showing a dialog for an activity that is finishing or destroyed would fail, so the show
        // is skipped in that case.
        if (networkOffDialog != null && !this.isFinishing() && !isDestroyed()) {
            networkOffDialog.show();
        }
    }

    private void dismissNetworkOffDialog() {
        try {
            if (networkOffDialog != null && networkOffDialog.isShowing()) {
                networkOffDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private void showUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = new Dialog(this, R.style.BaseTheme_BaseThemeSettings_Black);
        updateDialog.setCancelable(false);
        updateDialog.setContentView(R.layout.update_popup);
        Button btnUpdate = updateDialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissUpdateDialog();
                try {
                    // Tries the store app's market scheme first. If no activity handles it, the
                    // same page opens as a web address instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }

            }
        });

        if (updateDialog != null && !this.isFinishing() && !isDestroyed()) {
            updateDialog.show();
        }
    }

    private void dismissUpdateDialog() {
        try {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** Back from the store without updating: the update dialog, dismissed by its button, comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Ends the whole process, not just this screen.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs so neither stays attached to the window of a destroyed activity.
        dismissNetworkOffDialog();
        dismissUpdateDialog();
        System.gc();
        super.onDestroy();
    }

}
