/*
 * SeekBar that returns false from onTouchEvent, so it shows progress set from code while user
 * touches cannot drag it.
 */
package com.prinevel.accessplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 不响应触摸事件的SeekBar
 */
public class MySeekBar  extends SeekBar{

	public MySeekBar(Context context) {
		super(context);
	}
	
	public MySeekBar(Context context, AttributeSet attrs) {
		// The platform seekBarStyle is passed as the default style attribute, as SeekBar's own
		// two-argument constructor does.
		this(context, attrs, android.R.attr.seekBarStyle);
	}
	
	public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

}
