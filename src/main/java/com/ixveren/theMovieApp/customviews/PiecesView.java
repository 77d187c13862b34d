/*
 * Draws a grid of square cells, one per entry of a boolean array, filling true entries with the
 * accent color and false ones with the cell color. setPieces stores the array and asks for a
 * redraw or a new layout. onMeasure derives column and row counts and a centering offset from the
 * width, and onDraw walks the array row by row using them. Cell sizes come from initialize, which
 * both constructors call, so measuring depends on it having run.
 */
package com.ixveren.theMovieApp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.core.utils.Utils;

/**
 * Pieces, visualizes the amount of pieces (cells) in a list.
 */
public class PiecesView extends View {
	/**
	 * Kept by reference, so later changes the caller makes to the array show on the next draw.
	 */
	private boolean[] pieces;
	private int pieceCount = 0;
	private int columns =0;
	private int rows = 0;
	private int offsetX = 0;
	private int cellSize;
	private int cellSpacing;
	/**
	 * Distance from one cell's start to the next, used for both columns and rows.
	 */
	private int cellStride;
	Paint cellPaint = new Paint();
	Paint accentPaint = new Paint();

	public PiecesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public PiecesView(Context context,
	                  AttributeSet attrs,
	                  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	void initialize() {
		cellSize = Utils.dpToPx(getContext(), 20.0F);
		cellSpacing = Utils.dpToPx(getContext(), 1.0F);
		cellStride = cellSize + cellSpacing;

		cellPaint.setColor(ContextCompat.getColor(getContext(), R.color.pieces_cell));
		accentPaint.setColor(ContextCompat.getColor(getContext(), R.color.accent));
	}

	public void setPieces(boolean[] pieces) {
		if (pieces == null) {
			return;
		}

		int prevPieceCount = 0;
		if (this.pieces != null) {
			prevPieceCount = this.pieces.length;
		}

		this.pieceCount = pieces.length;
		this.pieces = pieces;

		// The same length keeps the column and row counts, so a redraw is enough; a new length can
		// change the row count and so the height, so layout runs again.
		if (prevPieceCount == pieces.length) {
			invalidate();
		} else {
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Set dimensions
		int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// For example, 400px available with a 20px cell and 1px spacing gives a 21px stride and 19
		// columns; 40 pieces then need ceil(40/19) = 3 rows, and offsetX is (400 - 399) / 2 = 0.
		this.columns = availableWidth / cellStride;
		// A width below one stride holds no column, and so no row.
		this.rows = columns > 0 ? (int)Math.ceil(((float) pieceCount) / columns) : 0;

		// Center the grid horizontally within the available width
		offsetX = (availableWidth - (columns * cellStride)) / 2;

		// The height is never less than the width, so the view is at least square even when few
		// rows are needed.
		setMeasuredDimension(availableWidth, Math.max(availableWidth, rows * cellStride));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pieces == null){
			return;
		}
		int index = 0;
		Paint paint;

		for (int row = 0; row < this.rows; row++) {
			// Stops at the end of the array, so the last row may be only partly filled.
			for (int col = 0; col < this.columns && index < pieces.length; col++, index++) {
				if (pieces[index]) {
					paint = accentPaint;
				} else {
					paint = cellPaint;
				}

				int left = (col * cellStride) + cellSpacing + offsetX;
				int right = left + cellSize - cellSpacing;
				int top = (row * cellStride) + cellSpacing;
				int bottom = top + cellSize - cellSpacing;
				canvas.drawRect(left + cellSpacing, top + cellSpacing, right + cellSpacing, bottom + cellSpacing, paint);
			}
		}
	}
}
