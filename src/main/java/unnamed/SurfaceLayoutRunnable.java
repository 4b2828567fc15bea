/*
 * Fits the video surface to the current window. It reads the decor view's width and height and the
 * orientation, then passes them with the surface view, holder and container to fitSurface.
 */
package unnamed;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class SurfaceLayoutRunnable implements Runnable {
    private MonitoringActivity activity;

    public SurfaceLayoutRunnable(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        int width = this.activity.getWindow().getDecorView().getWidth();
        int height = this.activity.getWindow().getDecorView().getHeight();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value, such as landscape,
        // passes false.
        boolean portrait = this.activity.getResources().getConfiguration().orientation == 1;
        this.activity.fitSurface(width, height, portrait, MonitoringActivity.getSurfaceView(this.activity), MonitoringActivity.getSurfaceHolder(this.activity), MonitoringActivity.getVideoContainer(this.activity));
    }
}
