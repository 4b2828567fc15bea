/*
 * Runs when a school is chosen in the picker. It keeps the chosen position and the school's id,
 * then shows a login progress dialog and calls getHelper on the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.LoginActivity;

/**
 * 确定选择学校后单击事件处理类
 */
public final class SchoolSelectListener implements DialogInterface.OnClickListener {
    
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
    public SchoolSelectListener(final LoginActivity context) {
        this.loginActivity = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The position is stored through setPageIndex; LoginCallback later reads it with
        // getPageIndex to take the chosen school's label.
        LoginActivity.setPageIndex(loginActivity, which);
        LoginActivity.setSchoolInfoId(loginActivity,
                new StringBuilder(String.valueOf(
                        LoginActivity.getSchoolList(loginActivity).get(which).index)).toString());
        LoginActivity.setDialog(loginActivity,
                ProgressDialog.show(loginActivity, null, "正在登录..."));
        loginActivity.getHelper();
    }

}
