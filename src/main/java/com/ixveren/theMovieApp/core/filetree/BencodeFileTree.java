package com.ixveren.theMovieApp.core.filetree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A torrent's files as a tree. Files carry their index in the torrent; a directory's size is the
 * sum of its files and it counts as selected while all of them are.
 */
public class BencodeFileTree extends FileNode {

    public static final String PARENT_DIR = "..";

    private final int index;
    private final BencodeFileTree parent;
    private final Map<String, BencodeFileTree> children = new LinkedHashMap<>();

    public BencodeFileTree(String name, int type, int index, long size, BencodeFileTree parent) {
        super(name, type);
        this.index = index;
        this.size = size;
        this.parent = parent;
        this.selected = true;
    }

    /** Builds the tree under a root directory; paths use "/" and all files start selected. */
    public static BencodeFileTree build(String rootName, List<String> paths, List<Long> sizes) {
        BencodeFileTree root = new BencodeFileTree(rootName, Type.DIR, -1, 0, null);
        for (int i = 0; i < paths.size(); i++) {
            BencodeFileTree node = root;
            String[] parts = paths.get(i).split("/");
            for (int j = 0; j < parts.length; j++) {
                BencodeFileTree child = node.children.get(parts[j]);
                if (child == null) {
                    boolean last = j == parts.length - 1;
                    child = new BencodeFileTree(parts[j], last ? Type.FILE : Type.DIR,
                            last ? i : -1, last ? sizes.get(i) : 0, node);
                    node.children.put(parts[j], child);
                }
                node = child;
            }
        }
        return root;
    }

    public BencodeFileTree getParent() {
        return parent;
    }

    /** The rows to show for this directory: a ".." row unless it is the root, then its children. */
    public List<BencodeFileTree> getChildrenWithParentRow() {
        List<BencodeFileTree> list = new ArrayList<>();
        if (parent != null)
            list.add(new BencodeFileTree(PARENT_DIR, Type.BACK, -1, 0, parent));
        list.addAll(children.values());
        return list;
    }

    @Override
    public long getSize() {
        if (type != Type.DIR)
            return size;
        long sum = 0;
        for (BencodeFileTree child : children.values())
            sum += child.getSize();
        return sum;
    }

    @Override
    public boolean isSelected() {
        if (type != Type.DIR)
            return selected;
        for (BencodeFileTree child : children.values())
            if (!child.isSelected())
                return false;
        return true;
    }

    /** Selects or unselects this node and everything under it. */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        for (BencodeFileTree child : children.values())
            child.setSelected(selected);
    }

    /** Whether each file (by index) is selected; count is the torrent's number of files. */
    public boolean[] getSelectedFiles(int count) {
        boolean[] result = new boolean[count];
        collect(result);
        return result;
    }

    private void collect(boolean[] result) {
        if (type == Type.FILE)
            result[index] = selected;
        for (BencodeFileTree child : children.values())
            child.collect(result);
    }
}
