/*
 * Handles the registration reply. It dismisses the activity's progress dialog if one is present,
 * then toasts a message chosen by the reply code, and closes the activity only on "0". Codes 1 to
 * 5 each map to one error message; any other reply shows nothing and leaves the activity open. A
 * network failure dismisses the dialog, prints the trace and toasts.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RegistActivity;

/**
 * 注册的回调
 *
 */
public final class RegisterCallback extends ResponseCallback {

    private RegistActivity activity;

    public RegisterCallback(final RegistActivity registActivity) {
        activity = registActivity;
    }

    @Override
    public final void onSuccess(final String content) {

        AppUtils.logInfo(getClass(), "content-->" + content);

        // Dismissed before the code is read, so every reply, even an unrecognised one, closes the
        // progress dialog.
        if (RegistActivity.getProgressDialog(activity) != null) {
            RegistActivity.getProgressDialog(activity).dismiss();
        }

        if ("0".equals(content)) {
            // Toasts use the application context, which stays valid after finish closes the
            // activity.
            ResourceIds
                    .showToast(activity.getApplicationContext(), "注册成功",
                            Toast.LENGTH_SHORT);

            // Only success finishes the activity; codes 2 to 5 leave the form open.
            activity.finish();

        } else if ("1".equals(content)) {
            ResourceIds.showToast(activity.getApplicationContext(), "系统异常",
                    Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ResourceIds.showToast(activity.getApplicationContext(), "登录名已被注册",
                    Toast.LENGTH_SHORT);
        } else if ("3".equals(content)) {

            ResourceIds.showToast(activity.getApplicationContext(), "邮箱已被注册",
                    Toast.LENGTH_SHORT);
        } else if ("4".equals(content)) {

            ResourceIds.showToast(activity.getApplicationContext(), "手机号已被注册",
                    Toast.LENGTH_SHORT);
        } else if ("5".equals(content)) {
            ResourceIds
                    .showToast(activity.getApplicationContext(), "保存失败，请重试",
                            Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        if (RegistActivity.getProgressDialog(activity) != null) {
            RegistActivity.getProgressDialog(activity).dismiss();
        }
        e.printStackTrace();
        ResourceIds.showToast(activity.getApplicationContext(),
                "访问失败", Toast.LENGTH_SHORT);
    }
}
