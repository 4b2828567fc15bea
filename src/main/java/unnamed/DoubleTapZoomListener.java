/*
 * Gesture listener that, on a double tap, schedules a ZoomAnimator toward the next zoom step,
 * centered on the tap point. It also sets the ZoomImageView's tracking flag, so taps are ignored
 * while that flag is on. ZoomAnimator clears the flag when it reaches its target scale.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prinevel.corelibrary.zoom.ZoomImageView;

public final class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener{
	private ZoomImageView zoomView;
    
    public DoubleTapZoomListener(ZoomImageView data) {
        zoomView = data;
    }

    // 双击依次放大到 2 倍、4 倍，之后回到初始比例
    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // The tap is skipped while the flag is on, which lasts from the animator being posted here
        // until it finishes.
        if(!ZoomImageView.isTrackingEnabled(zoomView)) {
            float x = event.getX();
            float y = event.getY();
            Log.e("DoubleTap", zoomView.getScale() + " , " + ZoomImageView.getInitScale(zoomView));
            if(zoomView.getScale() < 2.0F) {
                // The first animation frame runs after 16 ms, roughly one display frame.
                zoomView.postDelayed(new ZoomAnimator(zoomView, 2.0F, x, y), 16L);
                ZoomImageView.setTrackingEnabled(zoomView, true);
            } else
            if(zoomView.getScale() >= 2.0F && zoomView.getScale() < 4.0F) {
                zoomView.postDelayed(new ZoomAnimator(zoomView, 4.0F, x, y), 16L);
                ZoomImageView.setTrackingEnabled(zoomView, true);
            } else {
                // A scale of 4 or more goes back to the initial scale; for example, 4.2 animates
                // down to getInitScale.
                zoomView.postDelayed(new ZoomAnimator(zoomView, ZoomImageView.getInitScale(zoomView), x, y), 16L);
                ZoomImageView.setTrackingEnabled(zoomView, true);
            }
        }
        // The event is always consumed, even when it is ignored during an animation.
        return true;
    }

}
