/*
 * Refresh button handler that works only while initialized is false. It sets the flag, registers a
 * one-shot refresh listener with the dispatcher and destroys the player. The next dispatched event
 * then restarts playback through RefreshMessageHandler.
 */
package unnamed;

import android.view.View;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class RefreshClickListener implements View.OnClickListener {
    MonitoringActivity activity;

    public RefreshClickListener(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!this.activity.initialized) {
            this.activity.initialized = true;
            MonitoringActivity.getPlayerListener(this.activity).listeners.put("refresh", new RefreshMessageHandler(this));
            MonitoringActivity.getPlaybackController(this.activity).hideLoading();
        }
    }
}
