/*
 * Lists the service's torrents and drives the adding of new ones. The fragment binds
 * TorrentTaskService from onStart to onStop. On connect it adds the AddTorrentParams queued in the
 * static pendingTorrents list, registers refresh as a listener and runs it, and refresh copies the
 * service's list into the adapter. New torrents come from a magnet link through handleResult or
 * from a file picked in FileManagerDialog, and both go to AddTorrentActivity. Its
 * "add_torrent_params" result is added to the service directly, or queued. Tapping a row opens
 * DetailTorrentActivity for that torrent's id.
 */
package com.ixveren.theMovieApp.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixveren.theMovieApp.AppScreen.AddTorrentActivity;
import com.ixveren.theMovieApp.AppScreen.DetailTorrentActivity;
import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.core.TorrentInfo;
import com.ixveren.theMovieApp.dialogs.filemanager.FileManagerDialog;
import com.ixveren.theMovieApp.services.TorrentTaskService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloads list: the service's torrents with name, progress and state.
 */
public class MainFragment extends Fragment {

    private static final int ADD_TORRENT_REQUEST = 1;
    private static final int CHOOSE_FILE_REQUEST = 2;

    /** Torrents to add once the service is bound. */
    public static ArrayList<AddTorrentParams> pendingTorrents = new ArrayList<>();

    private TorrentTaskService service;
    private final TorrentListAdapter adapter = new TorrentListAdapter();

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // A copy, so the adapter's list changes only here, and each change is followed by a
            // full notify.
            adapter.torrents = new ArrayList<>(service.getTorrents());
            adapter.notifyDataSetChanged();
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((TorrentTaskService.LocalBinder) binder).getService();
            // Queued torrents are added before refresh is registered and run, so the first list
            // already includes them. Clearing after the loop stops them from being added again on
            // a later bind.
            for (AddTorrentParams params : pendingTorrents)
                service.addTorrent(params, false);
            pendingTorrents.clear();
            service.addListener(refresh);
            refresh.run();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_main, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().bindService(new Intent(getActivity(), TorrentTaskService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (service != null)
            service.removeListener(refresh);
        service = null;
        getActivity().unbindService(connection);
    }

    /** Opens AddTorrentActivity for a magnet link; its result is added to the service. */
    public void handleResult(String magnet) {
        // Uri.parse keeps the magnet string as it is, and AddTorrentActivity gets it as the "uri"
        // extra.
        startAddTorrent(Uri.parse(magnet));
    }

    public void openFileChooser() {
        // The picked path comes back in onActivityResult under CHOOSE_FILE_REQUEST.
        startActivityForResult(new Intent(getActivity(), FileManagerDialog.class), CHOOSE_FILE_REQUEST);
    }

    /** Views the "url" (else "play") extra the activity was started with. */
    public void openPlayer() {
        Intent intent = getActivity().getIntent();
        String url = intent.getStringExtra("url");
        // isEmpty covers both a missing and an empty "url" extra before falling back to "play".
        if (TextUtils.isEmpty(url))
            url = intent.getStringExtra("play");
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }

    /**
     * Reports OK with no intent; the host must implement FragmentCallback.
     */
    public void handleBack() {
        ((FragmentCallback) getActivity()).onResultReturned(null, FragmentCallback.ResultCode.OK);
    }

    private void startAddTorrent(Uri uri) {
        Intent intent = new Intent(getActivity(), AddTorrentActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, ADD_TORRENT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results without data, are dropped for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        if (requestCode == CHOOSE_FILE_REQUEST && data.hasExtra("returned_path")) {
            // A file pick starts a second round: the chosen path becomes a file Uri for
            // AddTorrentActivity, which answers under ADD_TORRENT_REQUEST.
            startAddTorrent(Uri.fromFile(new File(data.getStringExtra("returned_path"))));
        } else if (requestCode == ADD_TORRENT_REQUEST && data.hasExtra("add_torrent_params")) {
            AddTorrentParams params = data.getParcelableExtra("add_torrent_params");
            // Results arrive before the service is bound again; the bind adds them.
            if (service != null)
                service.addTorrent(params, false);
            else
                pendingTorrents.add(params);
        }
    }

    /**
     * Non-static so that its holders can use the fragment's getString and getActivity.
     */
    private class TorrentListAdapter extends RecyclerView.Adapter<TorrentListAdapter.ViewHolder> {

        List<TorrentInfo> torrents = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_torrent_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TorrentInfo info = torrents.get(position);
            holder.name.setText(info.name);
            holder.progress.setProgress(info.progress);
            holder.status.setText(getString(R.string.torrent_status, info.state.name(), info.progress));
        }

        @Override
        public int getItemCount() {
            return torrents.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView name, status;
            ProgressBar progress;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.torrent_name);
                status = itemView.findViewById(R.id.torrent_status);
                progress = itemView.findViewById(R.id.torrent_progress);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // -1 means the row is being removed or rebound, so the tap is ignored.
                if (position < 0)
                    return;
                Intent intent = new Intent(getActivity(), DetailTorrentActivity.class);
                // Only the torrent's id is passed, in "torrent_id".
                intent.putExtra("torrent_id", torrents.get(position).id);
                startActivity(intent);
            }
        }
    }
}
