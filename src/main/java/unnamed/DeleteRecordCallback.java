/*
 * Applies the server reply to deleting one repair record. Every reply and every failure first
 * clears the deleting flag and hides progress. On "0" the record at the stored position leaves the
 * order list and the total count drops by one, for example from 10 to 9, before the list
 * refreshes. Replies "1" and "2" show error messages.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class DeleteRecordCallback extends ResponseCallback {

    private RepairHistoryRecordActivity activity;
    private final int position;

    public DeleteRecordCallback(RepairHistoryRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(String content) {
        RepairHistoryRecordActivity.setDeleting(activity, false);
        if (RepairHistoryRecordActivity.getProgressDialog(activity) != null) {
            RepairHistoryRecordActivity.getProgressDialog(activity).dismiss();
        }
        if ("0".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT);
            // position must still index the same order. If the list changed while the request was
            // pending, a different entry is removed, or remove throws when the index is out of
            // range.
            RepairHistoryRecordActivity.getOrderList(activity).remove(position);

            RepairHistoryRecordActivity.setTotalCount(activity, RepairHistoryRecordActivity.getTotalCount(activity) - 1);
            activity.refreshList();
        } else if ("1".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "系统异常，请重试", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "删除失败，请重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        RepairHistoryRecordActivity.setDeleting(activity, false);
        if (RepairHistoryRecordActivity.getProgressDialog(activity) != null) {
            RepairHistoryRecordActivity.getProgressDialog(activity).dismiss();
        }
        error.printStackTrace();
        // Unlike the close and feedback callbacks, a network failure here also shows a message.
        ResourceIds.show(activity.getApplicationContext(), "访问失败，请重试", Toast.LENGTH_SHORT);
    }

}
