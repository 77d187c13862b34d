/*
 * Shows one torrent, chosen by setTorrentId, while bound to TorrentTaskService between onStart and
 * onStop. The refresh Runnable pulls that torrent's TorrentInfo from the service and writes the
 * name, state, sizes, speeds, pieces and file list to the views. It runs on connect, whenever the
 * service calls its listeners, and when the id changes. Button taps go to the host activity as
 * Callback calls. play, pause, stop and onFilesSelected reach the service only while it is bound.
 * FilesAdapter keeps the user's checkbox choices between refreshes until they are applied.
 */
package com.ixveren.theMovieApp.fragments;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.adapters.SelectableAdapter;
import com.ixveren.theMovieApp.core.TorrentInfo;
import com.ixveren.theMovieApp.customviews.PiecesView;
import com.ixveren.theMovieApp.services.TorrentTaskService;

import java.util.ArrayList;
import java.util.List;

/**
 * One torrent's state, progress, pieces and files, with play, pause, stop and file selection.
 */
public class DetailTorrentFragment extends Fragment {

    /** Implemented by the host; the buttons go through it back to this fragment. */
    public interface Callback {
        void onPlayRequested();
        void onStopRequested();
        void onPauseRequested();
        void onFilesSelected(ArrayList<String> files, boolean cancelled);
        void onMessageReceived(String msg);
    }

    private String torrentId;
    private TorrentTaskService service;
    private TextView name, state, size, speed;
    private ProgressBar progress;
    private PiecesView pieces;
    private final FilesAdapter filesAdapter = new FilesAdapter();

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            TorrentInfo info = service.getTorrent(torrentId);
            // When the service returns no info for the id, the views keep their last values.
            if (info == null)
                return;
            Context context = getActivity();
            name.setText(info.name);
            // The state's enum name and the progress value fill torrent_status, and the same
            // progress value feeds the bar.
            state.setText(getString(R.string.torrent_status, info.state.name(), info.progress));
            progress.setProgress(info.progress);
            // Byte counts are turned into human-readable sizes for the current context.
            size.setText(getString(R.string.torrent_size, Formatter.formatFileSize(context, info.downloadedBytes),
                    Formatter.formatFileSize(context, info.totalBytes)));
            speed.setText(getString(R.string.torrent_speed, Formatter.formatFileSize(context, info.downloadSpeed),
                    Formatter.formatFileSize(context, info.uploadSpeed), info.peers));
            pieces.setPieces(info.pieces);
            filesAdapter.setFiles(info.files, info.selectedFiles);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // The binder is cast to the service's LocalBinder, so the service must run in this
            // process.
            service = ((TorrentTaskService.LocalBinder) binder).getService();
            // Registered before the first run so that later service updates also refresh the
            // views. It is removed again in onStop.
            service.addListener(refresh);
            refresh.run();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Until the next bind, play, pause, stop and file changes do nothing.
            service = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_torrent, container, false);
        name = v.findViewById(R.id.detail_torrent_name);
        state = v.findViewById(R.id.detail_torrent_state);
        progress = v.findViewById(R.id.detail_torrent_progress);
        size = v.findViewById(R.id.detail_torrent_size);
        speed = v.findViewById(R.id.detail_torrent_speed);
        pieces = v.findViewById(R.id.detail_torrent_pieces);
        RecyclerView list = v.findViewById(R.id.detail_torrent_files);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(filesAdapter);
        // The host activity must implement Callback, or this cast fails when the view is created.
        final Callback callback = (Callback) getActivity();
        v.findViewById(R.id.detail_torrent_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPlayRequested();
            }
        });
        v.findViewById(R.id.detail_torrent_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onPauseRequested();
            }
        });
        v.findViewById(R.id.detail_torrent_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onStopRequested();
            }
        });
        v.findViewById(R.id.detail_torrent_apply_files).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false means not cancelled. When the host passes this on to onFilesSelected here,
                // the checked paths go to the service.
                callback.onFilesSelected(filesAdapter.getSelectedFiles(), false);
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bound here and unbound in onStop, so the fragment holds the service only while it is
        // started.
        getActivity().bindService(new Intent(getActivity(), TorrentTaskService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed before the reference is dropped, so the service no longer calls
        // refresh on stopped views.
        if (service != null)
            service.removeListener(refresh);
        service = null;
        getActivity().unbindService(connection);
    }

    public void setTorrentId(String id) {
        torrentId = id;
        // With no service yet, the new id is shown on the next connect.
        if (service != null)
            refresh.run();
    }

    /** Resumes a paused torrent. */
    public void play() {
        if (service != null)
            service.resumeTorrent(torrentId);
    }

    public void pause() {
        if (service != null)
            service.pauseTorrent(torrentId);
    }

    public void stop() {
        if (service != null)
            service.stopTorrent(torrentId);
    }

    public void onFilesSelected(ArrayList<String> selected, boolean cancelled) {
        // When the selection is cancelled or the service isn't bound, the service's selection is
        // left as it is.
        if (!cancelled && service != null)
            service.setFilesSelected(torrentId, selected);
    }

    public void onMessageReceived(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports BACK with no intent; the host must implement FragmentCallback.
     */
    public void handleBackPressed() {
        ((FragmentCallback) getActivity()).onResultReturned(null, FragmentCallback.ResultCode.BACK);
    }

    private static class FilesAdapter extends SelectableAdapter<FilesAdapter.ViewHolder> {

        private List<String> paths = new ArrayList<>();

        /** Takes the service's selection only when the file list itself changes. */
        void setFiles(List<String> files, List<String> selected) {
            // A null list keeps the current one, and an equal list returns early, so checks the
            // user changed but hasn't applied survive each refresh. Example: a new list [a, b]
            // with selected [b] leaves only index 1 checked.
            if (files == null || paths.equals(files))
                return;
            // A copy, so later changes to the service's list don't alter paths or the equality
            // check.
            paths = new ArrayList<>(files);
            clearSelection();
            for (int i = 0; i < paths.size(); i++)
                if (selected != null && selected.contains(paths.get(i)))
                    toggleSelection(i);
        }

        ArrayList<String> getSelectedFiles() {
            ArrayList<String> result = new ArrayList<>();
            // Indexes from the selection map back to paths. The selection is by index, which is
            // why it is cleared whenever paths is replaced.
            for (int i : getSelectedItems())
                result.add(paths.get(i));
            return result;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_torrent_file, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.checkBox.setText(paths.get(position));
            holder.checkBox.setChecked(isSelected(position));
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CheckBox checkBox;

            ViewHolder(View itemView) {
                super(itemView);
                // The item layout's root must be the CheckBox itself.
                checkBox = (CheckBox) itemView;
                checkBox.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition is -1 while the item is being removed or laid out again, and
                // such taps are ignored. The CheckBox toggles its own checked state, and
                // toggleSelection keeps the adapter's record in step.
                if (getAdapterPosition() >= 0)
                    toggleSelection(getAdapterPosition());
            }
        }
    }
}
