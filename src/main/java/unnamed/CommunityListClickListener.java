/*
 * Dialog button handler that starts loading the community list: it shows a progress dialog held by
 * the activity and requests page 1.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.LoginActivity;

public final class CommunityListClickListener implements DialogInterface.OnClickListener {
	private LoginActivity activity;

	public CommunityListClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Setting pending first lets LoginHandler open the chooser once message 6 reports that the
		// list is loaded.
		activity.pending = true;
		LoginActivity.setProgressDialog(activity, ProgressDialog.show(activity, null,"正在获取社区列表..."));
		activity.loadCommunities(1);
	}
	
}
