/*
 * Drives video playback for the monitoring activity. showAnimation re-registers the player's event
 * handler, starts the stop button animation if none is running, initializes the player and plays
 * the stream URL. hideLoading destroys the player, and scheduleStart posts a delayed start.
 */
package unnamed;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class MonitoringPlaybackController {
    public final MonitoringActivity activity;
    /**
     * scheduleStart acts only while this is true and resets it, so each time it is set allows at
     * most one scheduled start.
     */
    public boolean loading;
    private Runnable hideTask;

    public MonitoringPlaybackController(MonitoringActivity activity) {
        super();
        this.activity = activity;
        this.loading = false;
        this.hideTask = new DelayedStartRunnable(this);
    }

    public final void showAnimation() {
        MonitoringActivity.getVideoPlayer(this.activity).unregisterEventHandler();
        MonitoringActivity.getVideoPlayer(this.activity).registerEventHandler();
        AnimationHolder helper = MonitoringActivity.getAnimationHelper(this.activity);
        // Skips starting when an animation is already attached, so calling this again does not
        // restart the loop.
        if(MonitoringActivity.getStopButton(helper.activity).getAnimation() == null) {
            helper.animation.setAnimationListener(helper.listener);
            MonitoringActivity.getStopButton(helper.activity).startAnimation(helper.animation);
        }

        MonitoringActivity.getVideoPlayer(this.activity).initLibVlc();
        MonitoringActivity.getVideoPlayer(this.activity).playMedia(MonitoringActivity.getStreamUrl(this.activity));
    }

    public final void hideLoading() {
        MonitoringActivity.getVideoPlayer(this.activity).destroy();
    }

    public final void scheduleStart() {
        if(this.loading) {
            this.loading = false;
            // Pending work is dropped first, so repeated calls leave only one delayed start
            // queued.
            MonitoringActivity.getHandler(this.activity).removeCallbacksAndMessages(null);
            if(!this.activity.initialized) {
                // DelayedStartRunnable runs 500 ms later on the handler's thread.
                MonitoringActivity.getHandler(this.activity).postDelayed(this.hideTask, 500);
            }
            else {
                ToastUtil2.makeText(this.activity, "video is loading!!").show();
            }
        }
    }
}
