package com.ixveren.theMovieApp.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixveren.theMovieApp.R;

/**
 * Custom view that displays a solid color inside a circle.
 */
public class LightColorView extends View {
	private final Paint paint;
	private int width;
	private int height;

	public LightColorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.LightColorView,
				0, 0);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		try {
			// Reads the lightColor attribute, white if unset. recycle sits in
			// finally so the array is released even if reading throws.
			paint.setColor(a.getColor(R.styleable.LightColorView_lightColor, Color.WHITE));
		} finally {
			a.recycle();
		}

		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Cached for the circle's centre.
		width = w;
		height = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Radius is getWidth() / 2 in integer division: a width of 101 gives radius 50, centred at
		// x 50.5.
		canvas.drawCircle(width / 2f, height / 2f, getWidth() / 2, paint);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}
}
