/*
 * Runnable that animates a ZoomImageView toward a target scale about a fixed point by multiplying
 * its matrix by 1.07 or 0.93 per frame. Once it reaches or passes the target, it snaps to the
 * exact scale and clears the view's tracking flag.
 */
package unnamed;

import com.prinevel.corelibrary.zoom.ZoomImageView;

public final class ZoomAnimator implements Runnable {

    public ZoomAnimator(ZoomImageView view, float targetScale, float centerX, float centerY) {
        zoomImageView = view;
        scale = targetScale;
        x = centerX;
        y = centerY;
        float currentScale = zoomImageView.getScale();
        // The direction is fixed at construction: a view below the target zooms in by 7 percent
        // per frame, and any other view zooms out by 7 percent.
        if(currentScale < scale) {
            zStep = 1.07F;
        } else {
            zStep = 0.93F;
        }
    }
    private ZoomImageView zoomImageView;

    // 每 16ms 缩放一步，越过目标比例后修正到目标比例
    @Override
    public final void run() {
    	 ZoomImageView.getMatrix(zoomImageView).postScale(zStep, zStep, x, y);
         ZoomImageView.fitToBounds(zoomImageView);
         zoomImageView.setImageMatrix(ZoomImageView.getMatrix(zoomImageView));
         float current = zoomImageView.getScale();
         if(zStep > 1.0F && current < scale || zStep < 1.0F && scale < current) {
             zoomImageView.postDelayed(this, 16L);
         } else {
             // For example, with a target of 2.0 and an overshoot to 2.1, the ratio 2.0/2.1, about
             // 0.952, brings the scale back to 2.0.
             float ratio = scale / current;
             ZoomImageView.getMatrix(zoomImageView).postScale(ratio, ratio, x, y);
             ZoomImageView.fitToBounds(zoomImageView);
             zoomImageView.setImageMatrix(ZoomImageView.getMatrix(zoomImageView));
             // Clearing the flag lets DoubleTapZoomListener accept the next double tap.
             ZoomImageView.setTrackingEnabled(zoomImageView, false);
         }
    }

    private float scale;
    private float x;
    private float y;
    private float zStep;
}
