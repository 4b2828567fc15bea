/*
 * Dialog button handler that logs the choice and cancels the dialog, so any cancel listener set on
 * the dialog runs as well as the dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.LoginActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(LoginActivity activity) {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.logInfo(getClass(),"否");
		dialog.cancel();
	}

}
