/*
 * Ignores its activity argument and never consumes touches. onTouch returns false, so each event
 * passes on to the view's own handling, such as clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.prinevel.maintenanceplatform.activity.RepairOrderFeedbackActivity;

public final class RepairOrderFeedbackTouchListener implements View.OnTouchListener {

    public RepairOrderFeedbackTouchListener(RepairOrderFeedbackActivity activity) {
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
