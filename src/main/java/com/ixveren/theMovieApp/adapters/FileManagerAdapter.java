/*
 * Adapter for a file manager list of FileManagerNode rows. Like DownloadableFilesAdapter, it sorts
 * the given list in place and keeps it as fileNodes. Each row gets its name, a folder or file
 * icon, and a highlight colour when the name's extension is in highlightedExtensions. Each holder
 * remembers the node it was last bound to and reports that node's name and type to a ClickListener
 * when tapped.
 */
package com.ixveren.theMovieApp.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.core.filetree.FileNode;
import com.ixveren.theMovieApp.dialogs.filemanager.FileManagerNode;

import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class FileManagerAdapter extends BaseFileListAdapter {

    @SuppressWarnings("unused")
    private static final String logTag = FileManagerAdapter.class.getSimpleName();

    private Context context;
    private int layoutId;
    private ViewHolder.ClickListener clickListener;

    /**
     * Extensions are compared without a leading dot, as FilenameUtils.getExtension returns them:
     * movie.mkv matches the entry mkv. A null list turns highlighting off.
     */
    private List<String> highlightedExtensions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFileViewHolder(parent, viewType);
    }

    public FileManagerAdapter(List<FileManagerNode> nodes, List<String> highlightedExtensions, Context context, int layoutId, ViewHolder.ClickListener listener) {

        this.context = context;
        this.layoutId = layoutId;
        this.clickListener = listener;
        Collections.sort(nodes);
        fileNodes = nodes;
        this.highlightedExtensions = highlightedExtensions;
    }

    public ViewHolder createFileViewHolder(ViewGroup parent, int viewType ) {
        View itemView = LayoutInflater.from( parent.getContext() ).inflate( layoutId, parent, false );
        ViewHolder vh = new ViewHolder( itemView, clickListener, fileNodes );
        return vh;
    }

    public void bindViewHolder(ViewHolder holder, int position ) {
        FileManagerNode file = (FileManagerNode) fileNodes.get( position );

        // Stored so onClick can report this node. It is replaced on each bind, so a recycled
        // holder reports the row it now shows.
        holder.node = file;

        // The colour is set in both branches because a recycled holder may still carry the
        // highlight colour from another row.
        if( highlightedExtensions != null &&
                highlightedExtensions.contains( FilenameUtils.getExtension( file.getName() ) )) {
            holder.nameView.setTextColor( ContextCompat.getColor(context,R.color.file_manager_highlight) );
        } else {
            TypedValue tv = new TypedValue();
            // Reads textColorPrimary from the theme; getColor falls back to 0 if the attribute is
            // missing, and the array is recycled right after use.
            TypedArray arr = context.obtainStyledAttributes(tv.data, new int[]{android.R.attr.textColorPrimary});
            holder.nameView.setTextColor( arr.getColor(0,0) );
            arr.recycle();
        }

        holder.nameView.setText( file.getName() );

        if( file.getType() == FileNode.Type.DIR ) {
            holder.iconView.setImageResource( R.drawable.ic_folder_grey600_24dp);

        } else if( file.getType() == FileNode.Type.FILE ) {
            holder.iconView.setImageResource( R.drawable.ic_file_grey600_24dp );
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        ImageView iconView;
        private FileManagerNode node;
        private ClickListener listener;

        public ViewHolder(View itemView, ClickListener listener, List<FileManagerNode> nodes) {
            super(itemView);
            this.listener = listener;            itemView.setOnClickListener(this);

            nameView = itemView.findViewById(R.id.file_name);
            iconView = itemView.findViewById(R.id.file_icon);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative adapter position means the holder is no longer tied to a row, so the tap
            // is dropped.
            if (listener != null && position >= 0) {
                listener.onItemClick(node.getName(), node.getType());
            }
        }

        /**
         * Receives the tapped node's name and its FileNode type value.
         */
        public interface ClickListener {
            void onItemClick(String name, int type);
        }
    }
}
