/*
 * When the popup window is dismissed, it cancels the requests of the activity's HTTP client for
 * the application context, passing true as the second argument. Nothing happens if no client is
 * set.
 */
package unnamed;

import android.widget.PopupWindow;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class MenuDismissListener implements PopupWindow.OnDismissListener {
    private RepairHistoryRecordActivity activity;

    public MenuDismissListener(RepairHistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (RepairHistoryRecordActivity.getHttpRequest(activity) != null) {
            RepairHistoryRecordActivity.getHttpRequest(activity).cancelRequests(activity.getApplicationContext(), true);
        }
    }
}
