/*
 * Logs in as a visitor from a dialog button: the application is marked online in mode 1, a visitor
 * user is saved, and the login screen finishes with result 3 and a role of 1. The dialog is
 * dismissed before the screen finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlevel.smarthomehelper.activity.LoginActivity;

/**
 * ClassName: VisitorLoginListener<br/>
 */
public final class VisitorLoginListener implements DialogInterface.OnClickListener {
    private LoginActivity activity;

    public VisitorLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.getAppInstance(activity).setNetworkOnline(true);
        LoginActivity.getAppInstance(activity).setMode(1);

        User user = new User();

        user.setUserName("游客");
        user.setFlag("0");
        // Only the name, flag, autologin and extra are set; the other user fields keep their
        // defaults.
        user.setAutoLogin(1);
        user.setExtra("visitor");
        LoginActivity.getAppInstance(activity).saveObject(User.class, user);

        Intent data = new Intent();
        data.putExtra("role", 1);
        activity.setResult(3, data);
        dialog.dismiss();
        activity.finish();
    }
}
