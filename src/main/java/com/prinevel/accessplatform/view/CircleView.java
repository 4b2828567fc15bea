/*
 * TextView used as a count badge: it paints a filled circle behind its text and measures itself
 * square. setBackgroundColor changes only the circle's paint colour, not the view background.
 */
package com.prinevel.accessplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形背景的文本View, 用于显示通知数量
 */
public class CircleView extends TextView {

	private Paint paint = new Paint();
	/**
	 * The draw filter adds anti-aliasing and bitmap filtering to every canvas this view draws on.
	 */
	private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public CircleView(Context context){
		super(context);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	public CircleView(Context context, AttributeSet attr){
		super(context, attr);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	public CircleView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.setDrawFilter(pfd);
		// The radius is half the larger side, so a 40x40 view gets a radius-20 circle centred at
		// (20,20). The circle is drawn before super.draw so the text lies on top of it.
		canvas.drawCircle(getWidth()/2, getHeight()/2, Math.max(getWidth(), getHeight())/2, paint);
		super.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The larger measured side is used for both, so a 30x44 measurement becomes 44x44.
		int wMax = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(wMax, wMax);
	}

	@Override
	public void setBackgroundColor(int color) {
		this.paint.setColor(color);
	}

	public void setNotifiText(int count) {
		String text = String.valueOf(count);
		setText(text);
	}
}
