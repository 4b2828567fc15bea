/*
 * Close button handler. It cancels the activity's timer if one exists, drops all pending handler
 * work, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class MonitoringCloseListener implements View.OnClickListener {
    private MonitoringActivity activity;

    public MonitoringCloseListener(MonitoringActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(MonitoringActivity.getTimer(this.activity) != null) {
            MonitoringActivity.getTimer(this.activity).cancel();
        }

        // Passing null removes every pending callback and message, so a delayed start posted by
        // scheduleStart cannot run after closing.
        MonitoringActivity.getHandler(this.activity).removeCallbacksAndMessages(null);
        this.activity.finish();
    }
}
