/*
 * Adapter listing BencodeFileTree files and folders with a size and a selection checkbox. The
 * constructor sorts the given list in place and keeps it as fileNodes. Every ViewHolder gets that
 * same list, so a holder's adapter position indexes straight into it. Rows show a folder or file
 * icon and the name. Every entry except the one named .. also shows a size and a checkbox. Row
 * taps and checkbox changes go to a ClickListener.
 */
package com.ixveren.theMovieApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.core.filetree.BencodeFileTree;
import com.ixveren.theMovieApp.core.filetree.FileNode;

import java.util.Collections;
import java.util.List;

public class DownloadableFilesAdapter extends BaseFileListAdapter {

    private Context context;
    private int layoutId;
    private ViewHolder.ClickListener clickListener;

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return createFileViewHolder(parent, viewType);
    }

    public DownloadableFilesAdapter(List<BencodeFileTree> nodes, Context context, int layoutId, ViewHolder.ClickListener listener) {

        this.context = context;
        this.layoutId = layoutId;
        this.clickListener = listener;
        // Sorting changes the caller's own list, which stays shared with the adapter and its
        // holders.
        Collections.sort(nodes);
        fileNodes = nodes;
    }

    public ViewHolder createFileViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The holder keeps the fileNodes reference, so nodes added or cleared through the base
        // class are what its click handlers look up.
        ViewHolder vh = new ViewHolder(itemView, clickListener, fileNodes);
        return vh;
    }

    public void bindViewHolder(ViewHolder holder, int position) {

        BencodeFileTree file = (BencodeFileTree) fileNodes.get(position);

        holder.nameView.setText(file.getName());

        if (file.getType() == FileNode.Type.DIR) {
            holder.iconView.setImageResource(R.drawable.ic_folder_grey600_24dp);
        } else if (file.getType() == FileNode.Type.FILE) {
            holder.iconView.setImageResource(R.drawable.ic_file_grey600_24dp);
        }

        // The entry named .. gets no checkbox or size. The else branch restores both, because a
        // recycled holder may have hidden them for that entry.
        if (file.getName().equals("..")) {
            holder.checkBox.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);
        } else {

            holder.checkBox.setVisibility(View.VISIBLE);
            // The checkbox mirrors the node's selection flag on each bind; a user change reaches
            // the caller only through onItemCheckedChange.
            holder.checkBox.setChecked(file.isSelected());
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(Formatter.formatFileSize(context, file.getSize()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        TextView sizeView;
        ImageView iconView;
        CheckBox checkBox;
        private ClickListener listener;
        private List<BencodeFileTree> trees;

        public ViewHolder(View itemView, ClickListener listener, List<BencodeFileTree> nodes) {
            super(itemView);
            this.listener = listener;
            this.trees = nodes;
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.file_name);
            sizeView = itemView.findViewById(R.id.file_size);
            iconView = itemView.findViewById(R.id.file_icon);
            checkBox = itemView.findViewById(R.id.file_selected);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As in onClick, a holder with no adapter position is not bound to a row.
                    int position = getAdapterPosition();
                    if(listener != null && position >= 0){
                        // The checkbox has already toggled when this runs, so isChecked is the new
                        // state sent with the node.
                        listener.onItemCheckedChange(trees.get(position), checkBox.isChecked());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if( listener != null && position >= 0 ){
                BencodeFileTree fileTree = trees.get(position);
                // For a FILE row, a tap on the row toggles the checkbox through performClick. That
                // runs the checkbox listener, so onItemCheckedChange is sent before onItemClick. A
                // DIR row only sends onItemClick.
                if(fileTree.getType() == FileNode.Type.FILE) {
                    checkBox.performClick();
                }
                listener.onItemClick(fileTree);
            }
        }

        /**
         * Receives row taps and checkbox changes, each with the node at the tapped position.
         */
        public interface ClickListener {
            void onItemClick(BencodeFileTree file);
            void onItemCheckedChange(BencodeFileTree file, boolean selected);
        }
    }

}
