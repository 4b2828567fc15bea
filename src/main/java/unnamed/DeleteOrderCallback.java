/*
 * Handles the reply to deleting the order at a list position. Every reply first clears the
 * deleting flag and progress dialog. On "0" it removes that index from the shared static order
 * list, decrements totalCount and refreshes; "1" and "2" toast an error, and a network failure
 * toasts as well.
 */
package unnamed;

import android.widget.Toast;

/**
 * 处理删除订单的响应
 *
 */
final class DeleteOrderCallback extends ResponseCallback {

    private final int position;
    private RepairOrderFragment owner;

    DeleteOrderCallback(final RepairOrderFragment fragment, final int i) {
        owner = fragment;
        position = i;
    }

    @Override
    public final void onSuccess(final String content) {
    	RepairOrderFragment.setDeleting(this.owner, false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }

        if ("0".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "删除成功",
                    Toast.LENGTH_SHORT);

            // Relies on the index captured when the request was made still pointing at the same
            // order; List.remove throws if the index is out of range.
            RepairOrderFragment.orderList.remove(position);
            owner.totalCount -= 1;
            owner.refreshList();

        } else if ("1".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "系统异常，请重试",
                    Toast.LENGTH_SHORT);

        } else if ("2".equals(content)) {
            ResourceIds
                    .showToast(owner.getHostContext(), "删除失败，请重试",
                            Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
    	RepairOrderFragment.setDeleting(owner, false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        e.printStackTrace();
        ResourceIds.showToast(owner.getHostContext(), "访问失败，请重试",
                Toast.LENGTH_SHORT);

    }
}
