/*
 * Hosts a DetailTorrentFragment taken from its layout and gives it the torrent_id extra from the
 * launching intent. Play, stop, pause, file-selection and message callbacks are forwarded to that
 * fragment. Any result the fragment returns closes the activity. Back presses are left entirely to
 * the fragment.
 */
package com.ixveren.theMovieApp.TorrentFile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.fragments.DetailTorrentFragment;
import com.ixveren.theMovieApp.fragments.FragmentCallback;

import java.util.ArrayList;

public class DetailTorrentActivity extends AppCompatActivity implements DetailTorrentFragment.Callback, FragmentCallback {


    private static final String tag = "DetailTorrentActivity";

    private DetailTorrentFragment torrentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_torrent);

        // The lookup must come after setContentView, which inflates the container; setTorrentId
        // below depends on it.
        torrentFragment = (DetailTorrentFragment) getFragmentManager().findFragmentById(R.id.detail_torrent_fragmentContainer);
        String torrent_id = getIntent().getStringExtra("torrent_id");
        torrentFragment.setTorrentId(torrent_id);
        // false selects the buttonClickAds frequency in showAdsIfDue.
        skUtils.showAdsIfDue(false);
    }

    @Override
    public void onPlayRequested() {
        // The null checks keep a callback from failing when the lookup in onCreate found no
        // fragment.
        if (torrentFragment!=null)
            torrentFragment.play();
    }

    @Override
    public void onStopRequested() {
        if (torrentFragment!=null)
            torrentFragment.stop();
    }

    @Override
    public void onPauseRequested() {
        if (torrentFragment!=null)
            torrentFragment.pause();
    }

    @Override
    public void onFilesSelected(ArrayList<String> selectedItems, boolean cancelled) {
        if (torrentFragment!=null)
            torrentFragment.onFilesSelected(selectedItems,cancelled);

    }

    @Override
    public void onMessageReceived(String msg) {
        if (torrentFragment!=null)
            torrentFragment.onMessageReceived(msg);
    }

    /**
     * Both resultData and resultCode are ignored; any result simply closes the activity.
     */
    @Override
    public void onResultReturned(Intent resultData, FragmentCallback.ResultCode resultCode) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity here on its own.
        torrentFragment.handleBackPressed();
    }
}
