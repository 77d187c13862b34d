package com.ixveren.theMovieApp.customviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An {@link RecyclerView} that supports showing an empty view. When the
 * data set is empty the EmptyRecyclerView will hide itself and show the empty
 * view. When the adapter has data to show, the EmptyRecyclerView will hide the
 * empty view and show itself.
 */
public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;

	/**
	 * One shared observer instance. Every callback overridden here recomputes visibility, whatever
	 * range was reported.
	 */
	private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateEmptyState();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			updateEmptyState();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyState();
		}
	};

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing until both an empty view and an adapter are set, so the two setters may be
	 * called in either order; each one calls this.
	 */
	void updateEmptyState() {
		if (emptyView != null && getAdapter() != null) {
			int itemCount = getAdapter().getItemCount();
			boolean showEmptyView = itemCount == 0;

			// Exactly one of the two views is visible, and GONE also frees its layout space.
			emptyView.setVisibility(showEmptyView ? VISIBLE : GONE);
			setVisibility(showEmptyView ? GONE : VISIBLE);
		}
	}

	@Override
	public void setAdapter(Adapter adapter) {
		final Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterDataObserver);
		}

		// With a null adapter, both visibilities stay as they were.
		updateEmptyState();
	}

	/**
	 * Set a view to show if the data set is passed to the {@link Adapter} is
	 * empty.
	 *
	 * @param emptyView the view to show if this EmptyRecyclerView is empty.
	 */
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;

		updateEmptyState();
	}
}
