/*
 * Double-tap handler for ZoomImageView that cycles zoom levels around the tapped point. Below 2x
 * it animates to 2x, from 2x up to 4x it animates to 4x, and at 4x or more it returns to the
 * view's initial scale.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prinevel.maintenanceplatform.view.ZoomImageView;

/**
 * 双击监听器
 * 
 * 
 */
public final class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	private ZoomImageView imageView;

	public ZoomDoubleTapListener(ZoomImageView mZoomImageView) {
		imageView = mZoomImageView;

	}

	public boolean onDoubleTap(MotionEvent e) {
		// Taps during a running animation are ignored; ZoomAnimator2 clears the flag set below
		// when it finishes.
		if (!ZoomImageView.isAutoScaling(imageView)) {
			float x = e.getX();
			float y = e.getY();
			// 缩放动画需要相对于点击点进行缩放
			Log.e("DoubleTap", imageView.getScale() + " , "
					+ ZoomImageView.getInitScale(imageView));
			if (imageView.getScale() < 2.0f) {
				imageView.postDelayed(new ZoomAnimator2(imageView, 2.0f, x, y), 16);
				ZoomImageView.setAutoScaling(imageView, true);
			} else if (imageView.getScale() >= 2.0f && imageView.getScale() < 4.0f) {
				imageView.postDelayed(new ZoomAnimator2(imageView, 4.0f, x, y), 16);
				ZoomImageView.setAutoScaling(imageView, true);
			} else {
				// 就还原吧
				imageView.postDelayed(new ZoomAnimator2(imageView, ZoomImageView.getInitScale(imageView), x,
						y), 16);
				ZoomImageView.setAutoScaling(imageView, true);

			}
		}
		// Always reports the double tap as handled.
		return true;

	}
}
