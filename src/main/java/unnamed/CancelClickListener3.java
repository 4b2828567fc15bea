/*
 * Logs the click and cancels the RepairHistoryRecordActivity dialog, if one is currently set, with
 * no other effect.
 */
package unnamed;

import android.view.View;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class CancelClickListener3 implements View.OnClickListener {

	private RepairHistoryRecordActivity activity;

	public CancelClickListener3(RepairHistoryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.logInfo(this.getClass(), "否");
		// The null check lets the click arrive safely when no dialog has been created.
		if (RepairHistoryRecordActivity.getDialog(activity) != null) {
			RepairHistoryRecordActivity.getDialog(activity).cancel();
		}
	}
}
