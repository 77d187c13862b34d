/*
 * Presents the app's start screen: buttons that open movie and TV browsing, search, the download
 * list, settings, sharing, store rating and a policy page, plus a dialog for typing or pasting a
 * magnet or web link. A link from that dialog, or a file path returned under request code 2, goes
 * through startAddTorrent to AddTorrentActivity under request code 1. The parameters that activity
 * returns go to the task service when it is bound; otherwise they are queued in
 * MainFragment.pendingTorrents and MainActivity is opened. On creation it requests storage
 * permission, preloads an interstitial and shows a one-time warning until it is accepted, and back
 * asks for confirmation before ending the process.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.AdsClass;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.core.utils.Utils;
import com.ixveren.theMovieApp.dialogs.BaseAlertDialog;
import com.ixveren.theMovieApp.dialogs.ErrorReportAlertDialog;
import com.ixveren.theMovieApp.fragments.MainFragment;
import com.ixveren.theMovieApp.receivers.NotificationReceiver;
import com.ixveren.theMovieApp.services.TorrentTaskService;

import java.io.File;

public class HomeScreen extends AppCompatActivity implements BaseAlertDialog.OnClickListener,
        BaseAlertDialog.OnDialogShowListener {


    /**
     * Called only when boundToService is also true; otherwise onActivityResult queues the
     * parameters instead.
     */
    private TorrentTaskService taskService;
    private boolean boundToService;
    /**
     * Tag for the stack traces logged in onActivityResult.
     */
    private String logTag = "TAG";


    private Button btnMovies, btnTvShows, homeDnBtn, searchButton, btnShare, btnSettings,
            btnRate, policyButton, btnMagnet;

    ImageView ivInfo, ivAds;

    /**
     * The single link dialog: showMagnetDialog replaces it, and dismissMagnetDialog and onDestroy
     * close it.
     */
    Dialog magnetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);

        // The returned flag is ignored; on API 23 and above without the grant a system prompt with
        // request code 11 appears while the screen keeps building.
        checkStoragePermission();

        // Loaded early so a later tap on the ads icon can show it.
        AdsClass.loadInterstitial(this);

        btnShare = findViewById(R.id.btnShare);
        btnSettings = findViewById(R.id.btnSettings);
        ivInfo = findViewById(R.id.ivInfo);
        ivAds = findViewById(R.id.ivAds);
        btnMovies = findViewById(R.id.btnMovies);
        btnTvShows = findViewById(R.id.btnTvShows);
        homeDnBtn = findViewById(R.id.btnDownload);
        searchButton = findViewById(R.id.btnSearch);
        btnMagnet = findViewById(R.id.btnMegnet);
        btnRate = findViewById(R.id.btnRate);
        policyButton = findViewById(R.id.btnPolicy);


        // Only the key's presence is tested, and it is written only when the warning's positive
        // button is pressed with save true, so a warning closed any other way shows again on the
        // next launch.
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("FirstTime")) {
            showFirstTimeWarning(true);
        }

//================================> Clicking Events<=========================================================================================================================

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeScreen.this, SearchableActivity.class);
                startActivity(i);
            }
        });

        homeDnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMain = new Intent(HomeScreen.this, MainActivity.class);
                startActivity(goMain);
            }
        });

        btnMovies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeScreen.this, MovieActivity.class);
                // Movies and TV shows share MovieActivity; the extra is true here and false for
                // the TV button.
                i.putExtra("isMovie", true);
                startActivity(i);
            }
        });


        btnTvShows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeScreen.this, MovieActivity.class);
                i.putExtra("isMovie", false);
                startActivity(i);
            }
        });


        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareApp(HomeScreen.this);
            }
        });


        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeScreen.this, SettingsScreen.class));
            }
        });


        //=====Animation===========
        ivInfo.post(new Runnable() {
            @Override
            public void run() {
                // Posted so both animations start after the view is attached and laid out rather
                // than during onCreate.
                animateIcons();
            }
        });

        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With save false the warning can be reread from the info icon without touching
                // the first-run flag.
                showFirstTimeWarning(false);
            }
        });


        ivAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClass.showInterstitial();
            }
        });

        btnMagnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMagnetDialog();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI opens an installed store app; when no activity can handle it,
                // ActivityNotFoundException sends the same package id to the store's web page
                // instead.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

            }
        });

        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can open the page, ActivityNotFoundException is swallowed and the tap
                // does nothing.
                try {
                    String url = "http://policy.example/TorrentDownloaderPrivacyPolicy.html";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
        });
    }


    /**
     * Shows the content warning; on Lollipop and newer the Material alert theme is applied. With
     * save true, pressing the positive button stores FirstTime, so onCreate skips the warning on
     * later launches.
     */
    private void showFirstTimeWarning(final boolean save) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Warning")
                .setMessage("Any thing you find by searching and by downloading, in that all contents and links are given by others. In technical term these all are APIs, which made by others.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (save) {
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(HomeScreen.this);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("FirstTime", true);
                            // commit writes synchronously on the main thread; its success result
                            // is not checked.
                            editor.commit();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Swings the info and ads icons between -20 and 20 degrees forever; with REVERSE each 500 ms
     * pass goes one way, so a full back-and-forth takes 1000 ms.
     */
    private void animateIcons() {
        ObjectAnimator rotate1;
        rotate1 = ObjectAnimator.ofFloat(ivInfo, "rotation", -20f, 20f);
        rotate1.setRepeatMode(ValueAnimator.REVERSE);
        rotate1.setRepeatCount(ValueAnimator.INFINITE);
        rotate1.setDuration(500);
        rotate1.start();

        ObjectAnimator rotate2;
        rotate2 = ObjectAnimator.ofFloat(ivAds, "rotation", -20f, 20f);
        rotate2.setRepeatMode(ValueAnimator.REVERSE);
        rotate2.setRepeatCount(ValueAnimator.INFINITE);
        rotate2.setDuration(500);
        rotate2.start();
    }

    /**
     * Returns true when writing to external storage is already allowed: always below API 23, where
     * the grant comes at install, and otherwise only if checkSelfPermission reports it granted.
     * When the permission is missing it starts the runtime request with code 11 and returns false
     * at once, before the user answers.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission", "Permission is granted");
                return true;
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        11);

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When launched with the notification's shutdown action, the screen finishes itself and
        // bumps NotificationReceiver.shutdownCounter, the same shared counter MainActivity updates
        // for this action.
        if (getIntent().getAction() != null && getIntent().getAction()
                .equals("org.com.torrent.com.torrent.torrentmovie.receivers.NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP")) {
            finish(); // call onDestroy()
            NotificationReceiver.shutdownCounter++;
            return;
        }
    }

    /**
     * A null URI is ignored; otherwise AddTorrentActivity receives it as the "uri" extra and is
     * started with request code 1, which onActivityResult handles.
     */
    private void startAddTorrent(Uri uri) {
        if (uri == null)
            return;

        Intent intent = new Intent(this, AddTorrentActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, 1);

    }


    /**
     * Returns whether the dialog text may be used and sets or clears the layout's error to match.
     * Null arguments fail without touching the layout, empty text fails with the empty-link error,
     * and text starting with "magnet" passes. Text starting with "http" must pass
     * Utils.isValidLink, and anything else passes, so a bare hash such as "abc123" is accepted and
     * later prefixed by the OK handler.
     */
    private boolean validateLink(String link, TextInputLayout textInputLayout)
    {
        if (link == null || textInputLayout == null)
            return false;

        if (TextUtils.isEmpty(link))
        {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getString(R.string.error_empty_link));
            // Focus returns to the field so the user can correct the text straight away.
            textInputLayout.requestFocus();
            return false;
        }

        if (link.startsWith("magnet"))
        {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
            return true;
        }

        else if ((link.startsWith("http") || link.startsWith("https"))
                && !Utils.isValidLink(link))
        {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getString(R.string.error_invalid_link));
            textInputLayout.requestFocus();
            return false;
        }

        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
        return true;
    }

    /**
     * Closes the dialog only if it exists and is showing; any exception from dismiss is printed
     * and swallowed so callers such as onDestroy carry on.
     */
    private void dismissMagnetDialog() {
        try {
            if (magnetDialog != null && magnetDialog.isShowing()) {
                magnetDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the AddTorrentActivity result started by startAddTorrent; code 2 carries a
        // path chosen in a file dialog.
        switch (requestCode) {
            case 1: {
                // A non-OK result is rejected before data is touched, because && stops at the
                // first false operand.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("add_torrent_params")) {
                    AddTorrentParams params = data.getParcelableExtra("add_torrent_params");
                    if (params != null) {
                        // With a bound service the torrent is added directly, and if that throws
                        // the error is logged and the download list is opened. Without a bound
                        // service the params go into the static MainFragment.pendingTorrents list
                        // before MainActivity is started.
                        if (boundToService && taskService != null) {
                            try {
                                taskService.addTorrent(params, false);
                            } catch (Throwable tr) {
                                Log.e(logTag, Log.getStackTraceString(tr));
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            MainFragment.pendingTorrents.add(params);
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            }



            /*
             * Used to get the returned path from OpenFileDialog
             * */
            case 2: {
                if (resultCode == Activity.RESULT_OK && data.hasExtra("returned_path")) {
                    String path = data.getStringExtra("returned_path");
                    try {
                        // Uri.fromFile turns the returned path into a file URI; a null path makes
                        // new File throw NullPointerException, which lands in the catch below.
                        startAddTorrent(Uri.fromFile(new File(path)));
                    } catch (Exception tr) {
                        Log.e(logTag, Log.getStackTraceString(tr));
                        // The tag lookup stops a second error dialog from stacking on one already
                        // shown.
                        if (getFragmentManager().findFragmentByTag
                                ("error_open_torrent_file_dialog") == null)
                        {
                            ErrorReportAlertDialog alertDialog =
                                    ErrorReportAlertDialog.newInstance(
                                            getApplicationContext(),
                                            getString(R.string.error),
                                            getString(R.string.error_open_torrent_file),
                                            Log.getStackTraceString(tr),
                                            this);
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.add(alertDialog, "error_open_torrent_file_dialog");
                            // commitAllowingStateLoss lets the dialog be added even if this result
                            // arrives after state was saved, at the cost of the dialog not being
                            // restored later.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
                break;
            }
        }
    }


    /**
     * Builds a fresh link dialog each time, closing any one already showing, prefills it from the
     * clipboard and shows it only while the activity is alive. On OK the text is validated: a
     * magnet link is kept as is, an http(s) link is normalized, and anything else is prefixed, so
     * "abc" becomes "magnet:?xt=urn:btih:abc". The dialog then closes and the link goes to
     * startAddTorrent.
     */
    private void showMagnetDialog() {

        if(magnetDialog !=null && magnetDialog.isShowing()){
            magnetDialog.dismiss();
        }
        magnetDialog = new Dialog(this,R.style.AppTheme_Black);
        // Not cancelable, so back or an outside tap leaves it open; only OK and Cancel close it.
        magnetDialog.setCancelable(false);
        magnetDialog.setContentView(R.layout.dialog_magnet_link);


        final TextInputEditText textInput = magnetDialog
                .findViewById(R.id.text_input_dialog);
        final TextInputLayout textInputLayout = magnetDialog
                .findViewById(R.id.layout_text_input_dialog);

        if ((textInput != null) && (textInputLayout != null)) {
            // Any edit clears the error validateLink set, so an old message never stays under
            // changed text.
            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError(null);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        Button btOk = magnetDialog.findViewById(R.id.btnOk);
        final Button btCancel = magnetDialog.findViewById(R.id.btnCancel);


        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMagnetDialog();
                // Cancel also gives skUtils a chance to show an ad.
                skUtils.showAdsIfDue(false);
            }
        });

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInput == null || textInputLayout == null)
                    return;

                String link = textInput.getText().toString();

                if(!validateLink(link, textInputLayout))
                    return;

                if (!link.startsWith("magnet")) {
                    if (link.startsWith("http") || link.startsWith("https")) {
                        link = Utils.normalizeLink(link);
                    } else {
                        link = "magnet:?xt=urn:btih:" + link;
                    }
                }

                dismissMagnetDialog();
                // Skips the start when normalizeLink yields null, so Uri.parse never receives
                // null.
                if (link != null)
                    startAddTorrent(Uri.parse(link));
            }
        });

        // Clipboard text that does not start with "magnet" is normalized first and placed in the
        // field only if the result is non-null.
        String magnetStr = Utils.getClipboardText(getApplicationContext());
        if (magnetStr != null)
        {
            if (!magnetStr.startsWith("magnet"))
            {
                magnetStr = Utils.normalizeLink(magnetStr);
            }
            if ((textInput != null) && (magnetStr != null))
            {
                textInput.setText(magnetStr);
            }
        }

        // Showing a window for an activity that is finishing or destroyed would fail, so the
        // dialog is shown only while the screen is alive; isDestroyed needs API 17.
        if ((magnetDialog != null) && !isFinishing()
                && !isDestroyed()) {
            magnetDialog.show();
        }

    }

    /** The link dialog goes with the screen, so its window does not outlive it. */
    @Override
    protected void onDestroy() {
        dismissMagnetDialog();
        super.onDestroy();
    }

    /**
     * ErrorReportAlertDialog is given this activity as its listener; its button and show events
     * are ignored here.
     */
    @Override
    public void onNegativeClicked(View v) {

    }

    @Override
    public void onPositiveClicked(View v) {

    }

    @Override
    public void onNeutralClicked(View v) {

    }

    @Override
    public void onDialogShow(AlertDialog dialog) {

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    /**
     * Asks before leaving; YES finishes the activity and then calls System.exit(0), ending the
     * whole process rather than returning to a previous screen, while NO only closes the prompt.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage("Are you sure You want to exit?")
                .setTitle("Alert")
                .show();
    }

}
