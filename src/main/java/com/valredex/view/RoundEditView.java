/*
 * An EditText whose own background is removed and replaced by a gray rounded outline drawn in
 * onDraw, with text drawn on top.
 */
package com.valredex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

public class RoundEditView extends EditText {

	private Paint paint = new Paint();

	public RoundEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(200);
		paint.setDither(true);
		this.setBackground(null);
	}

	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// The 2 px inset keeps the stroke inside the view bounds. Drawing before super.onDraw
		// leaves the text above the outline.
		RectF border = new RectF(2, 2, getWidth() - 2, getHeight() - 2);
		canvas.drawRoundRect(border, 8, 8, paint);
		super.onDraw(canvas);
	}

}
