/*
 * Draws a drawable as a horizontal line under each child the RecyclerView currently has attached,
 * spanning the parent's width inside its left and right padding.
 */
package com.ixveren.theMovieApp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a drawable divider between rows of items in a RecyclerView.
 */
public class RecyclerViewDividerDecoration extends RecyclerView.ItemDecoration{

	private Drawable divider;

	public RecyclerViewDividerDecoration(Context context, int dividerResId) {
		divider = ContextCompat.getDrawable(context, dividerResId);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts just below the child's bottom margin and is as tall as the drawable's
			// intrinsic height; the loop covers the last child as well.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(canvas);
		}
	}

}
