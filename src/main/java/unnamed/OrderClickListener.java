/*
 * Confirm handler for deletion: it looks up the order at the captured position in the shared list,
 * asks the fragment to delete it, then cancels the fragment's dialog.
 */
package unnamed;

import android.view.View;

/**
 * 确认删除订单
 *
 */
final class OrderClickListener implements View.OnClickListener {

    private final int position;
    private RepairOrderFragment owner;

    OrderClickListener(final RepairOrderFragment fragment, final int i) {
        owner = fragment;
        position = i;
    }

    @Override
    public final void onClick(final View v) {

        owner.deleteOrder((RepairOrder) RepairOrderFragment.orderList.get(position), position);

        if (owner.dialog != null) {
            owner.dialog.cancel();
        }
    }
}
