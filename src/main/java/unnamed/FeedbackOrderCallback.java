/*
 * Completes the submission of feedback on a repair order. Every reply resets the feedback flag and
 * hides progress. On "0" it copies the activity's feedback text and quality into the order at the
 * activity's action position, sets raw state 5, refreshes the list and then closes the feedback
 * dialog. Replies "1" and "2" show error messages and leave the dialog open.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class FeedbackOrderCallback extends ResponseCallback {

    private RepairHistoryRecordActivity activity;

    public FeedbackOrderCallback(RepairHistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String content) {
        RepairHistoryRecordActivity.setFeedbacking(activity, false);
        if (RepairHistoryRecordActivity.getProgressDialog(activity) != null) {
            RepairHistoryRecordActivity.getProgressDialog(activity).dismiss();
        }
        String LOG_TAG = "feedbackRepairOrder()";
        AppUtils.logInfo(getClass(), LOG_TAG + "==>content-->" + content);
        if ("0".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "感谢您的反馈，我们努力做到最好", Toast.LENGTH_SHORT);
            // The order is looked up by the activity's current action position, so that value must
            // still point at the order the feedback was sent for.
            RepairOrder ro = (RepairOrder) RepairHistoryRecordActivity.getOrderList(activity).get(RepairHistoryRecordActivity.getActionPosition(activity));
            ro.setFeedback(RepairHistoryRecordActivity.getFeedbackText(activity));
            ro.setRawState(5);
            // Appending "" turns the quality into its text form, so 4 becomes "4".
            ro.setQuality(RepairHistoryRecordActivity.getQuality(activity) + "");
            AppUtils.logInfo(getClass(), "feedbackRepairOrder" + "-->" + ro.toString());

            activity.refreshList();
            if (RepairHistoryRecordActivity.getAlertDialog(activity) != null) {
                RepairHistoryRecordActivity.getAlertDialog(activity).dismiss();
            }
        } else if ("1".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "系统异常，请重试", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "反馈失败，请重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        RepairHistoryRecordActivity.setFeedbacking(activity, false);
        if (RepairHistoryRecordActivity.getProgressDialog(activity) != null) {
            RepairHistoryRecordActivity.getProgressDialog(activity).dismiss();
        }
        error.printStackTrace();
    }

}
