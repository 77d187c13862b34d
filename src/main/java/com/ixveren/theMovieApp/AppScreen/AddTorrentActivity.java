/*
 * Lets the user inspect a torrent before adding it. onCreate starts a background thread that runs
 * load on the "uri" extra, and the outcome returns to the main thread as showTorrent or showError.
 * showTorrent builds a BencodeFileTree from the torrent's files, and showDir copies one
 * directory's rows into shownNodes, the list the adapter draws from. Row taps and checkbox changes
 * arrive through onItemClick and onItemCheckedChange and update the tree. addTorrent reads the
 * tree's selection and returns it together with source and fromMagnet, which load sets, and
 * savePath, which onCreate sets.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.adapters.DownloadableFilesAdapter;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.core.filetree.BencodeFileTree;
import com.ixveren.theMovieApp.core.filetree.FileNode;
import com.ixveren.theMovieApp.dialogs.BaseAlertDialog;
import com.ixveren.theMovieApp.dialogs.ErrorReportAlertDialog;
import com.ixveren.theMovieApp.services.TorrentTaskService;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bt.metainfo.MetadataService;
import bt.metainfo.Torrent;
import bt.metainfo.TorrentFile;

/**
 * Opened with an "uri" extra: a magnet (its metadata is fetched through the engine), an http(s)
 * link to a .torrent or a .torrent file. Shows the name, the files to pick and the save folder;
 * Add returns RESULT_OK with "add_torrent_params".
 */
public class AddTorrentActivity extends AppCompatActivity implements BaseAlertDialog.OnClickListener,
        DownloadableFilesAdapter.ViewHolder.ClickListener {

    private static final String TAG = "AddTorrentActivity";
    /**
     * Passed to fetchMetadata as the wait for a magnet's metadata: 60000 ms, which is one minute.
     */
    private static final long METADATA_TIMEOUT_MS = 60000;

    private TextView nameView;
    private Button addButton;
    private DownloadableFilesAdapter adapter;
    /**
     * Created here and handed to the adapter in onCreate. showDir refills it in place, so the
     * adapter always reads this same list object.
     */
    private final List<BencodeFileTree> shownNodes = new ArrayList<>();
    /**
     * Set by showTorrent. addTorrent reads the selected files from this tree, so it depends on
     * showTorrent having run first.
     */
    private BencodeFileTree root;
    private Torrent torrent;
    /**
     * Written by load on the background thread: either the magnet text or the absolute path of the
     * cached .torrent file.
     */
    private String source;
    private boolean fromMagnet;
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_torrent);
        setTitle(R.string.add_torrent);
        nameView = findViewById(R.id.torrent_name);
        addButton = findViewById(R.id.add_button);
        // The only assignment to savePath, so addTorrent always sends the service's default
        // folder.
        savePath = TorrentTaskService.defaultSavePath(this);
        ((TextView) findViewById(R.id.save_path)).setText(savePath);

        RecyclerView fileList = findViewById(R.id.file_list);
        fileList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadableFilesAdapter(shownNodes, this, R.layout.item_torrent_downloadable_file, this);
        fileList.setAdapter(adapter);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTorrent();
            }
        });

        // If the extra is missing, uri is null and load throws a NullPointerException, which the
        // catch below turns into the error dialog.
        final Uri uri = getIntent().getParcelableExtra("uri");
        // Loading can block on the network, through a download or a metadata wait of up to a
        // minute, so it runs here. Only the UI updates go through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Torrent loaded = load(uri);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTorrent(loaded);
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /** Runs off the main thread. Anything but a magnet is kept as a .torrent file in the cache. */
    private Torrent load(Uri uri) throws Exception {
        // A magnet returns at once with the engine's metadata. Every other scheme reads the raw
        // .torrent bytes, parses them and keeps a copy in the cache.
        String scheme = uri.getScheme();
        if ("magnet".equals(scheme)) {
            fromMagnet = true;
            source = uri.toString();
            Torrent fetched = TorrentTaskService.fetchMetadata(this, source, new File(getCacheDir(), "metadata"),
                    METADATA_TIMEOUT_MS);
            // A null result becomes an IOException, so it takes the same error path as a failed
            // download.
            if (fetched == null)
                throw new IOException("No metadata for " + source);
            return fetched;
        }
        byte[] bytes;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try {
                // Integer division keeps only the first digit: 200 and 206 give 2 and pass, while
                // 301 gives 3 and 404 gives 4 and both fail.
                if (connection.getResponseCode() / 100 != 2)
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
                bytes = IOUtils.toByteArray(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } else {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                bytes = IOUtils.toByteArray(in);
            } finally {
                in.close();
            }
        }
        Torrent parsed = new MetadataService().fromByteArray(bytes);
        // The file is named after the torrent id, so adding the same torrent again overwrites the
        // same cache file.
        File file = new File(getCacheDir(), parsed.getTorrentId() + ".torrent");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        // From here on, the service receives the cached file's path instead of the original uri.
        source = file.getAbsolutePath();
        return parsed;
    }

    private void showTorrent(Torrent loaded) {
        // The thread can finish after the user has left the screen, and in that case nothing is
        // drawn.
        if (isFinishing())
            return;
        torrent = loaded;
        List<String> paths = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
        for (TorrentFile file : torrent.getFiles()) {
            // Path elements are joined with "/" because build splits on "/" again: ["Season 1",
            // "e01.mkv"] becomes "Season 1/e01.mkv", which is a directory holding one file.
            paths.add(String.join("/", file.getPathElements()));
            sizes.add(file.getSize());
        }
        // Each file's position in getFiles becomes its index in the tree, and that is what lines
        // up addTorrent's array with the torrent's files.
        root = BencodeFileTree.build(torrent.getName(), paths, sizes);
        nameView.setText(torrent.getName());
        findViewById(R.id.progress).setVisibility(View.GONE);
        // Enabled here, after torrent and root are set, because addTorrent reads both of them.
        addButton.setEnabled(true);
        showDir(root);
    }

    private void showDir(BencodeFileTree dir) {
        shownNodes.clear();
        // Every directory below the root starts with a ".." row, which onItemClick uses to go up a
        // level.
        shownNodes.addAll(dir.getChildrenWithParentRow());
        Collections.sort(shownNodes);
        adapter.notifyDataSetChanged();
    }

    private void showError(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
        // The tag check stops a second failure from stacking another dialog on top of one already
        // shown.
        if (isFinishing() || getFragmentManager().findFragmentByTag("error_add_torrent_dialog") != null)
            return;
        ErrorReportAlertDialog dialog = ErrorReportAlertDialog.newInstance(getApplicationContext(),
                getString(R.string.error), getString(R.string.error_add_torrent),
                Log.getStackTraceString(e), this);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, "error_add_torrent_dialog");
        // Allowing state loss lets this run even after the activity has saved its state, where a
        // plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void addTorrent() {
        // getSelectedFiles sizes the array by the torrent's file count and sets each file's flag
        // at its index. With three files and the second one unchecked, the result is [true, false,
        // true].
        AddTorrentParams params = new AddTorrentParams(source, fromMagnet, torrent.getTorrentId().toString(),
                torrent.getName(), root.getSelectedFiles(torrent.getFiles().size()), savePath);
        Intent result = new Intent();
        result.putExtra("add_torrent_params", params);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onItemClick(BencodeFileTree file) {
        // A directory row opens that directory. A ".." row was built with the shown directory's
        // parent as its own parent, so getParent moves one level up. A file row does nothing here.
        if (file.getType() == FileNode.Type.DIR)
            showDir(file);
        else if (file.getType() == FileNode.Type.BACK)
            showDir(file.getParent());
    }

    @Override
    public void onItemCheckedChange(BencodeFileTree file, boolean selected) {
        // On a directory row, this checks or unchecks every file under it, because setSelected
        // recurses into the children.
        file.setSelected(selected);
    }

    /** The error dialog's OK closes the screen. */
    @Override
    public void onPositiveClicked(View v) {
        finish();
    }

    @Override
    public void onNegativeClicked(View v) {
    }

    @Override
    public void onNeutralClicked(View v) {
    }
}
