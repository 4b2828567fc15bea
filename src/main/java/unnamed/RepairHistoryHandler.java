package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class RepairHistoryHandler extends Handler {

	private RepairHistoryRecordActivity activity;

	public RepairHistoryHandler(RepairHistoryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 16 reloads the orders into the activity's trace layout.
		case 16:
			activity.showTraceView(RepairHistoryRecordActivity.getTraceLayout(activity));
			break;
		}
	}

}
