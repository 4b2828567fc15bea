/*
 * Closes the monitoring activity when its broadcast arrives. It logs the event, sets
 * returnToVideo, stops the video player and then finishes the activity, in that order, so the flag
 * is already set when teardown begins.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class FinishReceiver extends BroadcastReceiver {
    private MonitoringActivity activity;

    public FinishReceiver(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log("VLC/MonitoringActivity", "VLC/MonitoringActivity - receive the broadcast finished command !!").send();
        this.activity.returnToVideo = true;
        MonitoringActivity.getVideoPlayer(this.activity).stopPlayback();
        this.activity.finish();
    }
}
