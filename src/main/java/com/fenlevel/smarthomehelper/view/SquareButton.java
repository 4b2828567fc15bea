package com.fenlevel.smarthomehelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 高等于宽的按钮
 */
public class SquareButton extends Button {

	public SquareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
