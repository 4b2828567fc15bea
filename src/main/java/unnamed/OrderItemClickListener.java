/*
 * Click handler tied to one order position. It passes the order at that index, together with the
 * index, to deleteOrder, then cancels the activity's dialog if one exists.
 */
package unnamed;

import android.view.View;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class OrderItemClickListener implements View.OnClickListener {

	private RepairHistoryRecordActivity activity;

	private final int position;

	public OrderItemClickListener(RepairHistoryRecordActivity activity,
			int position) {
		this.activity = activity;
		// position is fixed when the listener is created and must still index the same order when
		// the click arrives.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.deleteOrder(
				(RepairOrder) RepairHistoryRecordActivity.getOrderList(activity)
						.get(position), position);
		if (RepairHistoryRecordActivity.getDialog(activity) != null) {
			RepairHistoryRecordActivity.getDialog(activity).cancel();
		}
	}
}
