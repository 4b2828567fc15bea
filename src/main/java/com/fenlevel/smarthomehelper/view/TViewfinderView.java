package com.fenlevel.smarthomehelper.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valredex.qrcode.ViewfinderView;

/**
 * 扫描界面的取景框
 */
public class TViewfinderView extends ViewfinderView {

	public TViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
