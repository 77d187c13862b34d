/*
 * Hosts the download-list fragment. On creation it handles the notification's shutdown action,
 * opens the permission screen once per activity instance, starts TorrentTaskService and then
 * passes the launching intent's "play", "choose" or "result" extra to the fragment, showing an ad
 * only when none is set. A "url" extra opens the player on resume and is then removed. When the
 * activity truly finishes with the keep-alive preference off, it sends the service its shutdown
 * action.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.Z_EXT.RequestPermissions;
import com.ixveren.theMovieApp.core.utils.Utils;
import com.ixveren.theMovieApp.fragments.DetailTorrentFragment;
import com.ixveren.theMovieApp.fragments.FragmentCallback;
import com.ixveren.theMovieApp.fragments.MainFragment;
import com.ixveren.theMovieApp.receivers.NotificationReceiver;
import com.ixveren.theMovieApp.services.TorrentTaskService;
import com.ixveren.theMovieApp.settings.SettingsManager;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements DetailTorrentFragment.Callback, FragmentCallback {

    private boolean permissionDialogShown = false;

    private static final String TAG = "MainActivity";
    public MainFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The counter is set to 1 just before the test, so the == 1 check always holds here.
        // finish() only schedules teardown, so onCreate returns at once: a shutdown starts no
        // service and no permission screen.
        NotificationReceiver.shutdownCounter = 1;
        if (getIntent().getAction() != null && getIntent().getAction()
                .equals("org.com.torrent.com.torrent.torrentmovie.receivers.NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP")
                && NotificationReceiver.shutdownCounter == 1) {
            finish(); // call onDestroy()
            NotificationReceiver.shutdownCounter++;
            return;
        }

        if (savedInstanceState != null) {
            // Restoring the flag keeps a recreated activity, for example after rotation, from
            // opening RequestPermissions a second time.
            permissionDialogShown = savedInstanceState.getBoolean("perm_dialog_is_show");
        }

        if (!Utils.hasStoragePermission(getApplicationContext()) && !permissionDialogShown) {
            permissionDialogShown = true;
            Intent intent = new Intent(this, RequestPermissions.class);
            startActivity(intent);
        }
        // The service starts whether or not storage permission has been granted yet.
        startService(new Intent(this, TorrentTaskService.class));

        setContentView(R.layout.activity_main);
        mainFragment = (MainFragment) getFragmentManager().
                findFragmentById(R.id.main_fragmentContainer);

        // The extras are checked in order, so an intent with both "play" and "choose" only opens
        // the player.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("play"))){
            mainFragment.openPlayer();
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("choose"))){
            mainFragment.openFileChooser();
        }else {
            String magnet = getIntent().getStringExtra("result");
            if(!TextUtils.isEmpty(magnet)){
                mainFragment.handleResult(magnet);
            }else {
                skUtils.showAdsIfDue(false);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if(getIntent().getExtras() !=null && getIntent().getExtras().containsKey("url")){
            mainFragment.openPlayer();
        }
        // The extra is removed after the check, so the player opens once and a later resume finds
        // no "url".
        getIntent().removeExtra("url");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("perm_dialog_is_show", permissionDialogShown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells a real exit from a configuration change, so rotation never stops the
        // service; keep-alive defaults to true, leaving the service running unless the user turned
        // it off.
        if (isFinishing()) {

            if (!(new SettingsManager(this)).getBoolean(getString(R.string.pref_key_keep_alive), true)) {
                Intent intent = new Intent(getApplicationContext(), TorrentTaskService.class);
                intent.setAction("org.com.torrent.com.torrent.torrentmovie.SHUTDOWN_ACTION");
                startService(intent);
            }

        }
    }

    /**
     * These DetailTorrentFragment.Callback methods do nothing here beyond the null check.
     */
    @Override
    public void onPlayRequested() {
        if (mainFragment == null)
            return;
    }


    @Override
    public void onStopRequested() {
        if (mainFragment == null)
            return;
    }

    @Override
    public void onPauseRequested() {
        if (mainFragment == null)
            return;
    }

    @Override
    public void onFilesSelected(ArrayList<String> files, boolean cancelled) {
        if (mainFragment == null)
            return;
    }

    @Override
    public void onMessageReceived(String msg) {
        if (mainFragment == null)
            return;
    }

    @Override
    public void onResultReturned(Intent retIntent, ResultCode returnCode) {
        // OK closes the activity; CANCEL and BACK both hand the back action to the fragment when
        // it exists.
        switch(returnCode)
        {
            case OK:
            {
                Intent intent = new Intent(getApplicationContext(), TorrentTaskService.class);
                intent.setAction("org.com.torrent.com.torrent.torrentmovie.SHUTDOWN_ACTION");
                finish();
                break;
            }

            case CANCEL:
            case BACK:
            {
                if(mainFragment !=null){
                    mainFragment.handleBack();
                }
                break;
            }
        }
    }
}
