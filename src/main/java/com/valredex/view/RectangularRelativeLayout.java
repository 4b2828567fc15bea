/*
 * RelativeLayout whose height is set to its width times a ratio read from XML, and that height is
 * always measured exactly.
 */
package com.valredex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.StyleableIds;
import unnamed.Logger;

public class RectangularRelativeLayout extends RelativeLayout
{
	private float ratio = 1f;

	public RectangularRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.retangular_layout);
		ratio = ta.getFloat(0, 1.0f);
		ta.recycle();

		Logger.create("^^^^^^^^^", "^^^^^^^^^^^^^^^  : " + ratio).e();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// EXACTLY replaces the parent's height mode, so children get a fixed height. A width of
		// 600 with ratio 0.5 gives 300.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSize * ratio), MeasureSpec.EXACTLY));
	}

}
