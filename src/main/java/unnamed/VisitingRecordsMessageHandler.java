/*
 * Handles the visiting-records screen's messages on the handler's thread, and every message first
 * closes the loading dialog. Message 18 shows the title view and hides the record list. Messages
 * 34 and 36, the success and failure signals from RecordDownloadRunnable, both reload the records.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinevel.accessplatform.activity.VisitingRecordsActivity;

public final class VisitingRecordsMessageHandler implements Handler.Callback {
	private VisitingRecordsActivity activity;

	public VisitingRecordsMessageHandler(VisitingRecordsActivity activity) {
		this.activity = activity;
	}

	public VisitingRecordsMessageHandler(VisitingRecordsActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		AppUtils.dismissDialog(VisitingRecordsActivity.getLoadingDialog(this.activity));
		switch(msg.what) {
			case 18:
				VisitingRecordsActivity.getTitleView(this.activity).setVisibility(View.VISIBLE);
				VisitingRecordsActivity.getRecordList(this.activity).setVisibility(View.GONE);
				break;
			case 34:
				// Success and failure both reload, so after a failed download the list shows
				// whatever the activity loads from its local data.
				VisitingRecordsActivity.loadRecords(this.activity);
				break;
			case 36:
				VisitingRecordsActivity.loadRecords(this.activity);
		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
