/*
 * On a dialog click, starts fetching the school list: it sets the loading flag, shows a progress
 * dialog and requests page 1.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.LoginActivity;

/**
 * 请求学校列表
 */
public final class SchoolListRequestListener implements DialogInterface.OnClickListener {
    
    /**
     * LoginActivity对象
     */
    private LoginActivity loginActivity;

    /**
     * 初始化成员字段
     * 
     * @param context
     *            LoginActivity对象
     */
    public SchoolListRequestListener(final LoginActivity context) {
        this.loginActivity = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // loading must be set before the request is made, because LoginHandler2 opens the picker
        // on code 6 only while the flag is set.
        loginActivity.loading = true;
        LoginActivity.setDialog(loginActivity, ProgressDialog.show(loginActivity, null, "正在获取学校列表..."));
        loginActivity.loadSchoolList(1);
    }

}
