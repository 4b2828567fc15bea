/*
 * Reports the outcome of a user registration request. The progress dialog is closed first. The
 * reply is a single status code: "0" means success and finishes RegistActivity, "1" to "5" each
 * show their own error toast, and any other reply shows nothing.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.RegistActivity;

/**
 * 用户注册回调类
 */
public final class RegisterCallback2 extends HttpCallback {

    /**
     * RegistActivity对象
     */
    private RegistActivity registActivity;

    /**
     * 初始化成员
     * 
     * @param context
     *            RegistActivity对象
     */
    public RegisterCallback2(final RegistActivity context) {
        super();
        this.registActivity = context;
    }

    @Override
    public void onSuccess(final String content) {
        DialogUtils.logInfo(getClass(), "content-->" + content);
        if (RegistActivity.getProgressDialog(registActivity) != null) {
            RegistActivity.getProgressDialog(registActivity).dismiss();
        }
        if ("0".equals(content)) {
            ToastUtil.show2(registActivity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT);
            // Only success closes the registration screen. For every error code the user stays on
            // the form.
            registActivity.finish();
        } else if ("1".equals(content)) {
            ToastUtil.show2(registActivity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ToastUtil.show2(registActivity.getApplicationContext(), "登录名已被注册", Toast.LENGTH_SHORT);
        } else if ("3".equals(content)) {
            ToastUtil.show2(registActivity.getApplicationContext(), "邮箱已被注册", Toast.LENGTH_SHORT);
        } else if ("4".equals(content)) {
            ToastUtil.show2(registActivity.getApplicationContext(), "手机号已被注册", Toast.LENGTH_SHORT);
        } else if ("5".equals(content)) {
            ToastUtil.show2(registActivity.getApplicationContext(), "保存失败，请重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(final Throwable throwable) {
        // A network failure also closes the dialog, prints the stack trace and shows a generic
        // failure toast, and leaves the screen open.
        if (RegistActivity.getProgressDialog(registActivity) != null) {
            RegistActivity.getProgressDialog(registActivity).dismiss();
        }
        throwable.printStackTrace();
        ToastUtil.show2(registActivity.getApplicationContext(), "访问失败", Toast.LENGTH_SHORT);
    }

}
