package com.fenlevel.smarthomehelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.StyleableIds;

/**
 * 圆形(type 0)或圆角(type 1, 半径borderRadius)的ImageView
 */
public class RoundImageView extends ImageView {

	private int type;
	private int borderRadius;
	private Path path = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundImageView);
		borderRadius = a.getDimensionPixelSize(StyleableIds.RoundImageView_borderRadius,
				(int) (10 * getResources().getDisplayMetrics().density));
		type = a.getInt(StyleableIds.RoundImageView_type, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		if (type == 0) {
			path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		} else {
			path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), borderRadius, borderRadius, Path.Direction.CW);
		}
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
