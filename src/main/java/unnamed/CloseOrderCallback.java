/*
 * Handles the server reply to closing a repair order. Every reply first clears the fragment's
 * submitting flag and progress dialog. Then "0" dismisses the alert dialog, toasts success, sets
 * the order's raw state to 6 and refreshes the list; "1" and "2" only toast, and any other reply
 * shows nothing.
 */
package unnamed;

import android.widget.Toast;

/**
 * 关闭工单的回调
 *
 */
final class CloseOrderCallback extends ResponseCallback {

    private final RepairOrder order;

    private RepairOrderFragment owner;

    CloseOrderCallback(final RepairOrderFragment fragment, final RepairOrder repairOrder) {
        owner = fragment;

        order = repairOrder;
    }

    @Override
    public final void onSuccess(final String content) {
    	RepairOrderFragment.setSubmitting(owner, false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }

        AppUtils.logInfo(getClass(), "closeRepairOrder()==>content-->" + content);

        // Only "0" changes the order, so after an error reply the list keeps the order's old
        // state.
        if ("0".equals(content)) {
            if (owner.alertDialog != null) {
                owner.alertDialog.dismiss();
            }
            ResourceIds.showToast(owner.getHostContext(),
                    "关闭维修订单成功", Toast.LENGTH_SHORT);

            // 更新列表item text

            order.setRawState(6);

            owner.refreshList();

        } else if ("1".equals(content)) {


            ResourceIds.showToast(owner.getHostContext(), "系统异常，请重试", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ResourceIds
                    .showToast(owner.getHostContext(),
                            "操作失败、该订单的状态已经被修改了、请刷新页面后重试",
                            Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
    	// Failure clears the same flag and dialog but shows no toast, only a printed stack trace.
    	RepairOrderFragment.setSubmitting(owner, false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        e.printStackTrace();

    }
}
