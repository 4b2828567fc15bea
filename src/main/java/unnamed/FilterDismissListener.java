/*
 * When the dialog it is attached to is dismissed, by any means, it resets the
 * RepairHistoryRecordActivity action type to -1 through the static accessor.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class FilterDismissListener implements DialogInterface.OnDismissListener {
    private RepairHistoryRecordActivity activity;

    public FilterDismissListener(RepairHistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RepairHistoryRecordActivity.resetActionType(activity, -1);
    }
}
