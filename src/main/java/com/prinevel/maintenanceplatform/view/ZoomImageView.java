package com.prinevel.maintenanceplatform.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ZoomDoubleTapListener;

/**
 * 可双指缩放、双击缩放的ImageView。图片先按视图大小居中缩放(initScale), 之后在initScale到4倍之间缩放。
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	private static final float MAX_SCALE = 4.0f;

	private float initScale = 1.0f;
	private boolean once = true;
	private final float[] matrixValues = new float[9];
	private Matrix scaleMatrix = new Matrix();
	private ScaleGestureDetector scaleGestureDetector;
	protected GestureDetector gestureDetector;
	private boolean autoScaling;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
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
		if (!gestureDetector.onTouchEvent(event)) {
			scaleGestureDetector.onTouchEvent(event);
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		// 缩放后的比例限制在initScale到4倍之间
		float factor = Math.max(initScale / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
		scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		checkMatrixBounds(this);
		setImageMatrix(scaleMatrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
