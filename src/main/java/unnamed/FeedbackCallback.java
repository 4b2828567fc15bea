/*
 * Handles the reply to submitting feedback on the selected order. Every reply first clears the
 * feedback flag and progress dialog. On "0" it copies the fragment's feedback text and quality
 * into the order at selectedPosition, sets raw state 5, refreshes the list and dismisses the alert
 * dialog. "1" and "2" only toast, and a failure only prints the stack trace.
 */
package unnamed;

import android.widget.Toast;

/**
 * 点击反馈的回调
 *
 */
final class FeedbackCallback extends ResponseCallback {

    private RepairOrderFragment owner;

    FeedbackCallback(final RepairOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSuccess(final String content) {
    	RepairOrderFragment.setFeedbackSubmitting(owner, false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }

        AppUtils.logInfo(getClass(), "feedbackRepairOrder()==>content-->" + content);

        if ("0".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "感谢您的反馈，我们努力做到最好",
                    Toast.LENGTH_SHORT);

            // 更新list
            RepairOrder order = (RepairOrder) RepairOrderFragment.orderList.get(owner.selectedPosition);

            order.setFeedback(owner.feedbackText);

            order.setRawState(5);

            // Appending an empty string turns the fragment's quality value into the String the
            // setter expects.
            order.setQuality(owner.feedbackQuality + "");

            AppUtils.logInfo(getClass(), "feedbackRepairOrder-->" + order.toString());

            owner.refreshList();
            if (owner.alertDialog != null) {
                owner.alertDialog.dismiss();
            }

        } else if ("1".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "系统异常，请重试", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "反馈失败，请重试",
                    Toast.LENGTH_SHORT);
        }

    }

    @Override
    public final void onFailure(final Throwable e) {
    	RepairOrderFragment.setFeedbackSubmitting(owner, false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        e.printStackTrace();

    }
}
