/*
 * Hosts the torrent detail fragment declared in the layout and hands it the id from the launching
 * intent. It relays each play, stop, pause, file-selection and message callback to that fragment,
 * skipping the call while the reference is null. A result returned through FragmentCallback simply
 * closes the screen.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.fragments.DetailTorrentFragment;
import com.ixveren.theMovieApp.fragments.FragmentCallback;

import java.util.ArrayList;

public class DetailTorrentActivity extends AppCompatActivity
        implements DetailTorrentFragment.Callback, FragmentCallback
{

    private static final String TAG = "DetailTorrentActivity";

    private DetailTorrentFragment torrentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_torrent);

        // The fragment is looked up by container id, so it must be declared in
        // activity_detail_torrent; setTorrentId runs right after, before any forwarded callback
        // can reach it.
        torrentFragment = (DetailTorrentFragment)getFragmentManager().
                findFragmentById(R.id.detail_torrent_fragmentContainer);
        String id = getIntent().getStringExtra("torrent_id");
        torrentFragment.setTorrentId(id);
        skUtils.showAdsIfDue(false);
    }

    @Override
    public void onPlayRequested() {
        if (torrentFragment != null)
            torrentFragment.play();
    }

    @Override
    public void onStopRequested() {
        if (torrentFragment != null)
            torrentFragment.stop();
    }

    @Override
    public void onPauseRequested() {
        if (torrentFragment != null)
            torrentFragment.pause();
    }

    @Override
    public void onFilesSelected(ArrayList<String> files, boolean cancelled) {
        if (torrentFragment != null)
            torrentFragment.onFilesSelected(files, cancelled);
    }

    @Override
    public void onMessageReceived(String msg) {
        if (torrentFragment != null)
            torrentFragment.onMessageReceived(msg);
    }

    @Override
    public void onResultReturned(Intent retIntent, FragmentCallback.ResultCode returnCode) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back behaviour does not run here and
        // the fragment alone decides what back does.
        torrentFragment.handleBackPressed();
    }
}
