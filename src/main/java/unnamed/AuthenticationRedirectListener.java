/*
 * Opens AuthenticationActivity from the activity given at construction when a dialog button is
 * clicked, then closes the dialog and finishes that activity. The user lands on the authentication
 * screen, and Back does not return to the screen that showed the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.prinevel.wceplatform.activity.AuthenticationActivity;
import com.prinevel.wceplatform.activity.RegistrationActivity;

/**
 * 跳转到认证页面的对话框单击事件处理类
 */
public final class AuthenticationRedirectListener implements DialogInterface.OnClickListener {

    /**
     * 发起跳转的Activity对象
     */
    private final Activity targetActivity;

    /**
     * 构造函数
     * 
     * @param context
     *            RegistrationActivity对象
     * @param activity
     *            发起跳转的页面
     */
    public AuthenticationRedirectListener(final RegistrationActivity context,
            final Activity activity) {
        this.targetActivity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(targetActivity, AuthenticationActivity.class);
        targetActivity.startActivity(intent);
        // The dialog is dismissed before the activity finishes, so it does not outlive its window.
        dialog.dismiss();
        targetActivity.finish();
    }
}
