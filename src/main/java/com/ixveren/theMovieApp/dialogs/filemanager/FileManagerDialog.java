/*
 * Lets the user walk the file tree from external storage and pick a file. chDir replaces the
 * adapter's entries with the current folder's listing and updates the path label. onItemClick,
 * called from the adapter's view holders, moves up, moves down, or, for a file, returns its
 * absolute path in "returned_path" with RESULT_OK and closes. Both methods rely on curDir as their
 * shared state.
 */
package com.ixveren.theMovieApp.dialogs.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.adapters.FileManagerAdapter;
import com.ixveren.theMovieApp.core.filetree.FileNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses folders from external storage (.torrent files highlighted) and returns the chosen
 * file's path as "returned_path".
 */
public class FileManagerDialog extends AppCompatActivity implements FileManagerAdapter.ViewHolder.ClickListener {

    private File curDir;
    private TextView pathView;
    private FileManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        pathView = findViewById(R.id.file_manager_path);
        RecyclerView list = findViewById(R.id.file_manager_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileManagerAdapter(new ArrayList<FileManagerNode>(), Collections.singletonList("torrent"),
                this, R.layout.item_file_manager, this);
        list.setAdapter(adapter);
        chDir(Environment.getExternalStorageDirectory());
    }

    private void chDir(File dir) {
        curDir = dir;
        pathView.setText(dir.getAbsolutePath());
        List<FileManagerNode> nodes = new ArrayList<>();
        // The ".." entry appears only when a parent exists, so at the filesystem root there is no
        // way up and BACK never gets a null parent.
        if (dir.getParentFile() != null)
            nodes.add(new FileManagerNode("..", FileNode.Type.BACK));
        File[] files = dir.listFiles();
        // listFiles gives null when the folder can't be listed, leaving only "..". Entries keep
        // whatever order listFiles returns.
        if (files != null)
            for (File f : files)
                nodes.add(new FileManagerNode(f.getName(), f.isDirectory() ? FileNode.Type.DIR : FileNode.Type.FILE));
        adapter.clearNodes();
        adapter.addNodes(nodes);
    }

    @Override
    public void onItemClick(String name, int type) {
        if (type == FileNode.Type.BACK) {
            chDir(curDir.getParentFile());
        } else if (type == FileNode.Type.DIR) {
            chDir(new File(curDir, name));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("returned_path", new File(curDir, name).getAbsolutePath()));
            finish();
        }
    }
}
