package com.ixveren.theMovieApp.dialogs.filemanager;

import com.ixveren.theMovieApp.core.filetree.FileNode;

/**
 * An entry of the folder shown by FileManagerDialog.
 */
public class FileManagerNode extends FileNode {

    public FileManagerNode(String name, int type) {
        super(name, type);
    }
}
