/*
 * Image view whose height follows its width: the height spec handed to ImageView is the measured
 * width times a ratio read from XML.
 */
package com.valredex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.StyleableIds;

public class CusImageView extends ImageView
{
	private float ratio = 1f;    //高宽比

	public CusImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.retangular_layout);
		// The ratio is the first attribute of the styleable set and defaults to 1, so an unset
		// view is square.
		ratio = ta.getFloat(0, 1.0f);
		ta.recycle();
	}

			
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);		
			
		// The parent's height mode is kept. A width of 400 with ratio 0.75 gives a height size of
		// 300, and the int cast drops any fraction.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(widthSize * ratio), heightMode));		
	}

}
