/*
 * Check listener for the quality buttons. A checked button turns green and, if its id is one of
 * the three quality levels, sets the activity's quality to 1, 2 or 3. An unchecked button turns
 * grey.
 */
package unnamed;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class StatusCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private RepairHistoryRecordActivity activity;

	public StatusCheckedListener(RepairHistoryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(Color.parseColor("#00C345"));
			int id = buttonView.getId();
			// A checked button with any other id only changes color and leaves quality as it was.
			if (id == ResourceIds.quality_level_1) {
				RepairHistoryRecordActivity.setQuality(activity, 1);
			} else if (id == ResourceIds.quality_level_2) {
				RepairHistoryRecordActivity.setQuality(activity, 2);
			} else if (id == ResourceIds.quality_level_3) {
				RepairHistoryRecordActivity.setQuality(activity, 3);
			}
		} else {
			buttonView.setTextColor(Color.parseColor("#8C8C8C"));
		}
	}

}
