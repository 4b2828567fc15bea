/*
 * Handler for RegistrationRepairActivity. For message 1, which FacilityTreeCallback sends after
 * parsing the facility list, it starts RegistrationRepairFacilityActivity with the facilities as a
 * Serializable extra and request code 32. Other message codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;
import com.prinevel.maintenanceplatform.activity.RegistrationRepairFacilityActivity;

import java.io.Serializable;

public final class RegistrationRepairHandler extends Handler {

	private RegistrationRepairActivity activity;

	public RegistrationRepairHandler(RegistrationRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent(activity.getApplicationContext(), RegistrationRepairFacilityActivity.class);
			// The cast throws ClassCastException unless the facilities collection is Serializable.
			intent.putExtra("facilities", (Serializable) RegistrationRepairActivity.getFacilities(activity));
			activity.startActivityForResult(intent, 32);
			break;
		}
	}

}
