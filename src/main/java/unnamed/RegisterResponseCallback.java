/*
 * Bridges the registration HTTP reply to the activity's handler by posting a message whose what is
 * the server's result code.
 */
package unnamed;

import android.os.Message;

import com.fenlevel.smarthomehelper.activity.RegisterActivity;

public final class RegisterResponseCallback extends ResponseCallback {
    private RegisterActivity activity;

    public RegisterResponseCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String content) {
        Message msg = Message.obtain();
        // A numeric body becomes the code, e.g. "2" selects the duplicate user-name toast; any
        // non-numeric body is treated as code 1.
        if (DialogUtils.isNumeric(content)) {
            msg.what = Integer.valueOf(content);
        } else {
            msg.what = 1;
        }
        RegisterActivity.getHandler(activity).sendMessage(msg);
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        // 网络访问异常
        Message msg = Message.obtain();
        // Code 8 is the network-error case in RegisterMessageHandler.
        msg.what = 8;
        RegisterActivity.getHandler(activity).sendMessage(msg);
    }
}
