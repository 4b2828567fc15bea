/*
 * Connects the monitoring activity's video surface to its player. The surface is attached again on
 * each size or format change and detached on destruction; creation alone does nothing.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class MonitoringSurfaceCallback implements SurfaceHolder.Callback {
    private MonitoringActivity activity;

    public MonitoringSurfaceCallback(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The framework calls surfaceChanged at least once after creation, so the first attach
        // happens here.
        MonitoringActivity.getVideoPlayer(this.activity).attachSurface(holder.getSurface(), this.activity);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        MonitoringActivity.getVideoPlayer(this.activity).detachSurface();
    }
}
