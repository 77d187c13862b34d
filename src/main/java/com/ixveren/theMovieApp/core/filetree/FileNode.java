package com.ixveren.theMovieApp.core.filetree;

/**
 * A named entry of a file list: the ".." parent row, a directory or a file. Sorted with the parent
 * row first, then directories, then files, each by name.
 */
public class FileNode implements Comparable<FileNode> {

    public static class Type {
        public static final int BACK = 0;
        public static final int DIR = 1;
        public static final int FILE = 2;
    }

    protected String name;
    protected int type;
    protected long size;
    protected boolean selected;

    public FileNode(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(FileNode another) {
        if (type != another.getType())
            return type - another.getType();
        return name.compareTo(another.getName());
    }

    @Override
    public String toString() {
        return name;
    }
}
