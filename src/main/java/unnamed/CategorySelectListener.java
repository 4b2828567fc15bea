/*
 * Handles a choice in the area dialog. It records the chosen area, resets the dependent ridgepole
 * selection, asks the activity to load option type 1, and closes the dialog last.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;

public final class CategorySelectListener implements DialogInterface.OnClickListener {

	private RegistrationRepairActivity activity;

	public CategorySelectListener(RegistrationRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.logInfo(this.getClass(), "which-->" + which);
		// The previous area's ridgepoles, label and index are reset, with -1 meaning none, so no
		// stale ridgepole stays selected.
		RegistrationRepairActivity.getRidgepoles(activity).clear();
		RegistrationRepairActivity.getRidgepoleText(activity).setText(ResourceIds.ridgepole_label);
		RegistrationRepairActivity.setSelectedRidgepoleIndex(activity, -1);
		RegistrationRepairActivity.getAreaText(activity).setText(
				activity.getApplicationContext().getText(ResourceIds.area_label)
						+ "："
						+ ((ParcelableResult) RegistrationRepairActivity.getAreas(activity).get(which)).getMessage());
		RegistrationRepairActivity.setSelectedAreaIndex(activity, which);
		activity.loadOptions(1);
		dialog.dismiss();
	}
}
