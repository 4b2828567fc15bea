package unnamed;

import android.content.res.Configuration;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

/**
 * 调整视频播放窗口位置
 */
public final class VideoLayoutRunnable implements Runnable {
    private VideoPlayerActivity activity;

    public VideoLayoutRunnable(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int winWidth = this.activity.getWindow().getDecorView().getWidth();
        int winHeight = this.activity.getWindow().getDecorView().getHeight();
        boolean isPortrait = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.activity.fitSurface(winWidth, winHeight, isPortrait, VideoPlayerActivity.getSurfaceView(this.activity),
                VideoPlayerActivity.getSurfaceHolder(this.activity), VideoPlayerActivity.getVideoWrapper(this.activity));
    }
}
