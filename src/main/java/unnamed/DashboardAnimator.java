/*
 * Runnable that sweeps a DashboardView's angle between 45 and 315 in steps of 10 every 100 ms,
 * reporting the angle to the listener and requesting a redraw from this background thread. The
 * view's mode picks the direction: mode 1 climbs toward 315, and any other mode falls toward 45.
 * At either end the angle is clamped and the mode flips. The pending and animating flags are then
 * cleared and onFinished fires.
 */
package unnamed;

import android.util.Log;

import com.prinevel.accessplatform.view.DashboardView;

public final class DashboardAnimator implements Runnable {
    private final AnimationListener callback;
    private DashboardView view;

    public DashboardAnimator(DashboardView dashboardView, AnimationListener animationListener) {
        this.view = dashboardView;
        this.callback = animationListener;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                this.callback.onProgress(DashboardView.getAngle(this.view));
                Thread.sleep(100L);
                if (this.view.mode == 1) {
                    if (DashboardView.getAngle(this.view) < 315) {
                        DashboardView.setAngle(this.view, DashboardView.getAngle(this.view) + 10);
                    } else {
                        DashboardView.setAngle(this.view, 315);
                        this.view.mode = 2;
                        this.view.hasPending = false;
                        this.callback.onFinished();
                        this.view.isAnimating = false;
                        return;
                    }
                } else {
                    // Example: from 85 the angle goes 75, 65, 55, 45, and the next tick sees 45
                    // and finishes.
                    if (DashboardView.getAngle(this.view) <= 45) {
                        DashboardView.setAngle(this.view, 45);
                        this.view.mode = 1;
                        this.view.hasPending = false;
                        this.callback.onFinished();
                        this.view.isAnimating = false;
                        return;
                    }
                    DashboardView.setAngle(this.view, DashboardView.getAngle(this.view) - 10);
                }
                Log.e("angel", String.valueOf(DashboardView.getAngle(this.view)));
                this.view.postInvalidate();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops without calling onFinished or clearing the
                // view's pending and animating flags.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
