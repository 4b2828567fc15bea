/*
 * One-shot listener registered under key refresh. On the next dispatched message it sets
 * initialized again and restarts playback and the loading animation.
 */
package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.activity.MonitoringActivity;

final class RefreshMessageHandler implements MessageListener {
    private RefreshClickListener owner;

    RefreshMessageHandler(RefreshClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onMessage(Message msg) {
        this.owner.activity.initialized = true;
        MonitoringActivity.getPlaybackController(this.owner.activity).showAnimation();
    }
}
