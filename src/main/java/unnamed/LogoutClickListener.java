/*
 * Dialog button handler that marks the application online, then closes the login screen with
 * result code 2 and an offlogin extra set to true for the caller to read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlevel.smarthomehelper.activity.LoginActivity;

/**
 * ClassName: LogoutClickListener<br/>
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {

    private LoginActivity activity;

    public LogoutClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.getAppInstance(activity).setNetworkOnline(true);
        Intent intent = new Intent();
        intent.putExtra("offlogin", true);
        activity.setResult(2, intent);
        activity.finish();
    }
}
