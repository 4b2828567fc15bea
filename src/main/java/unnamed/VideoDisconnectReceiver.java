package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

/**
 * 用于视频播放界面的广播接收器，释放播放资源
 */
public final class VideoDisconnectReceiver extends BroadcastReceiver {
    private VideoPlayerActivity activity;

    public VideoDisconnectReceiver(final VideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.activity.releaseResources();
    }
}
