/*
 * Handles the server reply to closing a repair order from the history screen. Both the reply and
 * the failure path reset the closing flag and hide the progress dialog. A "0" reply also closes
 * the action dialog, sets the in-memory order to raw state 6 and refreshes the list. Replies "1"
 * and "2" show error messages.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class CloseOrderCallback2 extends ResponseCallback {

    private RepairHistoryRecordActivity activity;
    private final RepairOrder repairOrder;

    public CloseOrderCallback2(RepairHistoryRecordActivity activity, RepairOrder repairOrder) {
        this.activity = activity;
        this.repairOrder = repairOrder;
    }

    @Override
    public final void onResponse(String content) {
        // The flag is cleared whatever the outcome. A reply other than "0", "1" or "2" goes no
        // further than this reset and the log line, and shows no message.
        RepairHistoryRecordActivity.setClosing(activity, false);
        if (RepairHistoryRecordActivity.getProgressDialog(activity) != null) {
            RepairHistoryRecordActivity.getProgressDialog(activity).dismiss();
        }
        String LOG_TAG = "closeRepairOrder()";
        AppUtils.logInfo(getClass(), LOG_TAG + "==>content-->" + content);
        if ("0".equals(content)) {
            if (RepairHistoryRecordActivity.getAlertDialog(activity) != null) {
                RepairHistoryRecordActivity.getAlertDialog(activity).dismiss();
            }
            ResourceIds.show(activity.getApplicationContext(), "关闭维修订单成功", Toast.LENGTH_SHORT);
            // This changes the order passed at construction in place, before the refresh runs.
            repairOrder.setRawState(6);
            activity.refreshList();
        } else if ("1".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "系统异常，请重试", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "操作失败、该订单的状态已经被修改了、请刷新页面后重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        RepairHistoryRecordActivity.setClosing(activity, false);
        if (RepairHistoryRecordActivity.getProgressDialog(activity) != null) {
            RepairHistoryRecordActivity.getProgressDialog(activity).dismiss();
        }
        // A network failure shows nothing to the user. It only resets the flag, hides progress and
        // prints the trace.
        error.printStackTrace();
    }

}
