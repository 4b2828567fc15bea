/*
 * Turns the login screen's result codes into a warning text and shows it either in an offline
 * dialog or as a toast. Codes 1 to 3 map to string resources and 4 maps to a fixed network-error
 * text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.activity.LoginActivity;

/**
 * ClassName: LoginHandler3<br/>
 */
public final class LoginHandler3 extends Handler {

    private LoginActivity activity;

    public LoginHandler3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code leaves the text empty, and the empty text is still shown.
        String warnString = "";
        switch (msg.what) {
            case 0x01:
                warnString = activity.getResources().getString(R.string.login_result_systemExceptions);
                break;
            case 0x02:
                warnString = activity.getResources().getString(R.string.login_result_userNameOrPasswordError);
                break;
            case 0x03:
                warnString = activity.getResources().getString(R.string.login_result_disabled);
                break;
            case 0x04:
                warnString = "网络异常";
                break;
            default:
                break;
        }
        // While the session is valid the offline dialog is shown instead of a toast.
        if (LoginActivity.isSessionValid(activity)) {
            LoginActivity.showOfflineDialog(activity, activity, warnString);
        } else {
            ToastUtil.show(activity.getApplicationContext(), warnString,
                    Toast.LENGTH_SHORT);
        }
    }
}
