/*
 * Base class for file-tree list adapters. It holds the FileNode rows, sorts them by FileNode's
 * natural ordering when nodes are added, and sends RecyclerView change notifications. Subclasses
 * set fileNodes and build and bind the rows.
 */
package com.ixveren.theMovieApp.adapters;

import android.support.v7.widget.RecyclerView;

import com.ixveren.theMovieApp.core.filetree.FileNode;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseFileListAdapter<VH extends RecyclerView.ViewHolder, F extends FileNode> extends SelectableAdapter<VH> {

	@SuppressWarnings("unused")
	private static final String logTag = BaseFileListAdapter.class.getSimpleName();

	protected List<F> fileNodes;

	@Override
	public int getItemCount() {
		return (fileNodes == null) ? 0 : fileNodes.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Each row's view type is its FileNode type, so subclasses receive that value as viewType.
		return fileNodes.get(position).getType();
	}

	public synchronized void addNodes(Collection<F> nodes)
	{
		fileNodes.addAll(nodes);
		Collections.sort(fileNodes);

		// Sorting can move every row, the old ones included, so the whole list is reported.
		notifyDataSetChanged();
	}

	public void clearNodes()
	{
		int size = fileNodes.size();
		if( size > 0) {
			fileNodes.clear();
			notifyItemRangeRemoved(0, size);
		}
	}
}
