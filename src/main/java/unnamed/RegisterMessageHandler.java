/*
 * Turns registration result codes into UI feedback. Every message first dismisses the activity's
 * progress dialog, and then msg.what picks the response. Code 0 shows success, returns the entered
 * user name and password with result code 0, and finishes the activity. Codes 1 to 4 show a
 * system-error toast or a duplicate user-name, email or phone toast. Code 8 shows a network-error
 * toast, and any other code only dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.activity.RegisterActivity;

public final class RegisterMessageHandler implements Handler.Callback {

    private RegisterActivity activity;

    private RegisterMessageHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Public constructor; the byte argument is ignored.
     */
    public RegisterMessageHandler(RegisterActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // 取消进度条
        DialogUtils.dismissDialog(RegisterActivity.getProgressDialog(activity));
        switch (msg.what) {
            case 0:// 注册成功
                ToastUtil.show(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.register_result_success), Toast.LENGTH_SHORT);
                // The credentials go back to the caller so it can use the newly registered account
                // without retyping.
                Intent intent = new Intent();
                // 传值：注册返回结果成功，则返回用户名字、密码
                intent.putExtra("userName", RegisterActivity.getUserName(activity));
                intent.putExtra("password", RegisterActivity.getPassword(activity));
                // 用户名和密码返回
                activity.setResult(0, intent);
                // 关闭当前activity
                activity.finish();
                break;
            case 1:// 系统异常
                ToastUtil.show(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.register_result_systemExceptions), Toast.LENGTH_SHORT);
                break;
            case 2:// 用户名重复
                ToastUtil.show(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.register_result_userName_Repeat), Toast.LENGTH_SHORT);
                break;
            case 3:// 邮箱重复
                ToastUtil.show(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.register_result_Email_Repeat), Toast.LENGTH_SHORT);
                break;
            case 4:// 手机号重复
                ToastUtil.show(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.register_result_phoneNumber_Repeat), Toast.LENGTH_SHORT);
                break;
            case 8:// 网络访问异常
                ToastUtil.show(activity.getApplicationContext(), "网络异常，请重试", Toast.LENGTH_SHORT);
                break;
        }

        // Returning false lets Handler's own handleMessage still run after this callback.
        return false;
    }

}
