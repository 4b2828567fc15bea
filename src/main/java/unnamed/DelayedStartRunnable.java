/*
 * Runs after the delay posted by scheduleStart. It sets the monitoring activity's initialized
 * flag, then starts playback and the loading animation through showAnimation.
 */
package unnamed;

import com.prinevel.accessplatform.activity.MonitoringActivity;

final class DelayedStartRunnable implements Runnable {
    private MonitoringPlaybackController controller;

    DelayedStartRunnable(MonitoringPlaybackController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.activity.initialized = true;
        MonitoringActivity.getPlaybackController(this.controller.activity).showAnimation();
    }
}
