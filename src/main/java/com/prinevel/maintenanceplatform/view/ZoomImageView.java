package com.prinevel.maintenanceplatform.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.ZoomDoubleTapListener;

/**
 * 双击缩放的ImageView(双击由ZoomDoubleTapListener处理)。图片先按视图大小居中缩放(initScale)。
 */
public class ZoomImageView extends ImageView {

	private float initScale = 1.0f;
	private boolean once = true;
	private final float[] matrixValues = new float[9];
	private Matrix scaleMatrix = new Matrix();
	protected GestureDetector gestureDetector;
	private boolean autoScaling;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
	}

	public static Matrix getScaleMatrix(ZoomImageView view) {
		return view.scaleMatrix;
	}

	public static float getInitScale(ZoomImageView view) {
		return view.initScale;
	}

	public static boolean isAutoScaling(ZoomImageView view) {
		return view.autoScaling;
	}

	public static void setAutoScaling(ZoomImageView view, boolean autoScaling) {
		view.autoScaling = autoScaling;
	}

	/**
	 * 图片比视图宽(高)时不留边, 比视图窄(矮)时居中
	 */
	public static void checkMatrixBounds(ZoomImageView view) {
		Drawable d = view.getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		view.scaleMatrix.mapRect(rect);
		int width = view.getWidth();
		int height = view.getHeight();
		float dx = 0;
		float dy = 0;
		if (rect.width() >= width) {
			if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < width) {
				dx = width - rect.right;
			}
		} else {
			dx = width / 2f - rect.centerX();
		}
		if (rect.height() >= height) {
			if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < height) {
				dy = height - rect.bottom;
			}
		} else {
			dy = height / 2f - rect.centerY();
		}
		view.scaleMatrix.postTranslate(dx, dy);
	}

	public final float getScale() {
		scaleMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		// 第一次有图片布局时, 图片缩放到适应视图并居中
		if (once && d != null) {
			once = false;
			int width = getWidth();
			int height = getHeight();
			initScale = Math.min((float) width / d.getIntrinsicWidth(), (float) height / d.getIntrinsicHeight());
			scaleMatrix.postTranslate((width - d.getIntrinsicWidth()) / 2f, (height - d.getIntrinsicHeight()) / 2f);
			scaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
			setImageMatrix(scaleMatrix);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
