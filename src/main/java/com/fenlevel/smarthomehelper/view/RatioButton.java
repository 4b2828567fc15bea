package com.fenlevel.smarthomehelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.StyleableIds;

/**
 * 高为宽乘以measureScale(默认1)的按钮
 */
public class RatioButton extends Button {

	private float ratio;

	public RatioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.retangular_layout);
		ratio = ta.getFloat(StyleableIds.retangular_layout_measureScale, 1.0f);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSize * ratio), MeasureSpec.EXACTLY));
	}
}
