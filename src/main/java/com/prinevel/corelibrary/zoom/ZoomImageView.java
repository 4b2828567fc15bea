package com.prinevel.corelibrary.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;

import unnamed.DoubleTapZoomListener;

/**
 * 同maintenanceplatform的ZoomImageView, 双击由DoubleTapZoomListener处理; 这里的访问方法是那边的别名
 */
public class ZoomImageView extends com.prinevel.maintenanceplatform.view.ZoomImageView {

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new DoubleTapZoomListener(this));
	}

	public static Matrix getMatrix(ZoomImageView view) {
		return getScaleMatrix(view);
	}

	public static void fitToBounds(ZoomImageView view) {
		checkMatrixBounds(view);
	}

	public static boolean isTrackingEnabled(ZoomImageView view) {
		return isAutoScaling(view);
	}

	public static void setTrackingEnabled(ZoomImageView view, boolean enabled) {
		setAutoScaling(view, enabled);
	}
}
