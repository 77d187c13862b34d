/*
 * Lays items out like LinearLayoutManager and, after every horizontal scroll and every layout,
 * scales each attached child by its distance from the horizontal center. The scale runs from 1.0
 * at the center down to 0.9 at 95% of the half-width or farther.
 */
package com.ixveren.theMovieApp.customviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ZoomCenterCardLayoutManager extends LinearLayoutManager {

	private final float scaleDelta = 0.1f;
	private final float zoomDistanceFactor = 0.95f;

	public ZoomCenterCardLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public ZoomCenterCardLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

		int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

		float midpoint = getWidth() / 2.f;
		float dToMiddleAbsolute = midpoint * zoomDistanceFactor;
		float distanceRange = dToMiddleAbsolute - 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			float childMidpoint =
					(getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
			float d = Math.min(dToMiddleAbsolute, Math.abs(midpoint - childMidpoint));
			// Scale is 1 - 0.1 * d / range. With a 1000px width the range is 475, so a child
			// centered at 100 has d = 400 and a scale of about 0.916.
			float scale = 1.f + ((1.f - scaleDelta) - 1.f) * (d - 0) / distanceRange;
			child.setScaleX(scale);
			child.setScaleY(scale);

		}
		return scrolled;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		super.onLayoutChildren(recycler, state);
		// A zero scroll applies the scaling to the freshly laid-out children without moving them.
		scrollHorizontallyBy(0, recycler, state);
	}
}
