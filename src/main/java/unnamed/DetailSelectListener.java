/*
 * Handles a choice in the ridgepole dialog. It shows the label, a full-width colon and the chosen
 * name, stores the chosen index and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;

public final class DetailSelectListener implements DialogInterface.OnClickListener {

	private RegistrationRepairActivity activity;

	public DetailSelectListener(RegistrationRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.logInfo(this.getClass(), "which-->" + which);
		// which indexes the ridgepole list as filled by the type 1 option load, so the dialog
		// items must follow that list's order.
		RegistrationRepairActivity.getRidgepoleText(activity).setText(
				activity.getApplicationContext().getText(ResourceIds.ridgepole_label)
						+ "："
						+ ((ParcelableResult) RegistrationRepairActivity.getRidgepoles(activity).get(which))
								.getMessage());
		RegistrationRepairActivity.setSelectedRidgepoleIndex(activity, which);
		dialog.dismiss();
	}
}
