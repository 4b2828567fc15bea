package unnamed;

import android.view.SurfaceHolder;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

/**
 * 视频播放surface回调.
 */
public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    private VideoPlayerActivity activity;

    public VideoSurfaceCallback(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Reattaches on every size or format change, not only on creation, so the player always gets
     * the current surface.
     */
    @Override public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        VideoPlayerActivity.getVlcController(this.activity).attachSurface(holder.getSurface(), this.activity);
    }

    @Override public final void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * Detaches before the surface goes away.
     */
    @Override public final void surfaceDestroyed(SurfaceHolder holder) {
        VideoPlayerActivity.getVlcController(this.activity).detachSurface();
    }
}
