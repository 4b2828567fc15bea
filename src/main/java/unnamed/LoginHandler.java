/*
 * Main-thread dispatcher for LoginActivity: the HTTP callbacks post integer codes here, and each
 * case turns one into navigation, a toast, or closing the progress dialog and clearing the
 * activity's pending flag. Codes with no case, including 1 and 4 sent by LoginResponseCallback,
 * reach default and do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.LoginActivity;
import com.prinevel.maintenanceplatform.activity.MainActivity;

public final class LoginHandler extends Handler {
	private LoginActivity activity;
	
	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Login succeeded: open MainActivity and finish this activity, so Back does not return to
		// the login screen.
		case 0:
			Intent mainIntent = new Intent(activity.getApplicationContext(),MainActivity.class);
			activity.startActivity(mainIntent);
			activity.finish();
			break;
		case 2:
			ToastUtil.show(activity.getApplicationContext(),"系统异常", Toast.LENGTH_SHORT);
			break;
		case 3:
			ToastUtil.show(activity.getApplicationContext(),"登陆名或密码错误", Toast.LENGTH_SHORT);
			break;
		// The list is complete; the chooser opens only if the user asked for it through
		// CommunityListClickListener, and clearing pending first keeps a later message 6 from
		// opening it again.
		case 6:
			if (LoginActivity.getProgressDialog(activity) != null) {
				LoginActivity.getProgressDialog(activity).dismiss();
			}
			if (activity.pending) {
				activity.pending = false;
				LoginActivity.openChooser(activity);
			}
			break;
		// Requests again with page 1 and the stored community count as the size argument.
		case 5:
			activity.loadCommunitiesWithSize(1, LoginActivity.getCommunityCount(activity),true);
			break;
		// Cases 7, 8 and 9 come from a JSON parse failure, a bare "1" or "2" reply, and a failed
		// request of the community callbacks; each closes the dialog and drops the pending
		// request.
		case 7:
			if (LoginActivity.getProgressDialog(activity) != null) {
				LoginActivity.getProgressDialog(activity).dismiss();
			}
			activity.pending = false;
			break;
		case 8:
			if (LoginActivity.getProgressDialog(activity) != null) {
				LoginActivity.getProgressDialog(activity).dismiss();
			}
			activity.pending = false;
			break;
		case 9:
			if (LoginActivity.getProgressDialog(activity) != null) {
				LoginActivity.getProgressDialog(activity).dismiss();
			}
			activity.pending = false;
			AppUtils.logInfo(getClass(),"handler-->"+"GET_SCHOOL_NOT_NET");
			break;
		default:
			break;
		}
	}

}
