/*
 * Click handler that closes the visiting-records screen by finishing its activity, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.prinevel.accessplatform.activity.VisitingRecordsActivity;

public final class FinishClickListener implements View.OnClickListener {
	private VisitingRecordsActivity activity;

	public FinishClickListener(VisitingRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
