/*
 * Logs the choice and cancels the fragment's dialog when one is present, leaving the order
 * untouched.
 */
package unnamed;

import android.view.View;

/**
 * 取消删除订单
 *
 */
final class CancelClickListener2 implements View.OnClickListener {

    private RepairOrderFragment owner;

    CancelClickListener2(final RepairOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.logInfo(getClass(), "否");

        if (owner.dialog != null) {
            owner.dialog.cancel();
        }
    }
}
