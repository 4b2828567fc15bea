/*
 * Runs on the login screen's message loop and turns the codes sent by LoginCallback,
 * SchoolListCallback and SchoolPageCallback2 into screen actions. Codes 0 to 4 are login outcomes:
 * 0 opens the main screen and finishes the login screen, 1 is ignored, and 2 to 4 show toasts.
 * Codes 5 to 9 drive loading of the school list. The activity's loading flag, set by
 * SchoolListRequestListener, marks that a list request started from the school dialog is still
 * open.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinevel.wceplatform.activity.LoginActivity;
import com.prinevel.wceplatform.activity.WcePlatformActivity;

/**
 * 登录消息处理Handler
 */
public final class LoginHandler2 extends Handler {
	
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
	public LoginHandler2(final LoginActivity context) {
		this.loginActivity = context;
	}

	@Override
	public void handleMessage(final Message msg) {
		Intent intent = null;
		if (msg.what == 0) { // 跳转到主界面
			intent = new Intent(loginActivity.getApplicationContext(), WcePlatformActivity.class);
			loginActivity.startActivity(intent);
			loginActivity.finish();
		} else if (msg.what == 1) { // JSON解析失败，不做处理

		} else if (msg.what == 2) { // 系统异常
			ToastUtil.show2(loginActivity.getApplicationContext(), "系统异常",
					Toast.LENGTH_SHORT);
		} else if (msg.what == 3) { // 用户名或密码错误
			ToastUtil.show2(loginActivity.getApplicationContext(), "登陆名或密码错误",
					Toast.LENGTH_SHORT);
		} else if (msg.what == 4) { // 网络访问失败信息提示
			ToastUtil.show2(loginActivity.getApplicationContext(), "网络访问失败，请检查网络配置",
					Toast.LENGTH_SHORT);
		} else if (msg.what == 5) { // 加载学校列表
			// Always requests page 1 and passes the total count kept through setSchoolIndex.
			loginActivity.loadSchoolPage(1, LoginActivity.getSchoolIndex(loginActivity), true);
		} else if (msg.what == 6) { //学校列表获取成功
		    if (LoginActivity.getDialog(loginActivity) != null) {
                LoginActivity.getDialog(loginActivity).dismiss();
            }
		    // The picker opens only while loading is set. Because the flag is cleared first, a
		    // second code 6 for the same request shows nothing.
		    if (loginActivity.loading) {
		        loginActivity.loading = false;
		        LoginActivity.showSchoolPickerFor(loginActivity);
		    } 
		} else if (msg.what == 7) { // 获取学校列表信息解析出错
            if (LoginActivity.getDialog(loginActivity) != null) {
                LoginActivity.getDialog(loginActivity).dismiss();
            }
            // Codes 7, 8 and 9 each close the dialog and end loading without opening the picker.
            loginActivity.loading = false;
        } else if (msg.what == 8) { // 没有可用的学校列表
            if (LoginActivity.getDialog(loginActivity) != null) {
                LoginActivity.getDialog(loginActivity).dismiss();
            }
            loginActivity.loading = false;
        } else if (msg.what == 9) { // 获取学校列表访问网络失败
            if (LoginActivity.getDialog(loginActivity) != null) {
                LoginActivity.getDialog(loginActivity).dismiss();
            }
            loginActivity.loading = false;
            DialogUtils.logInfo(getClass(), "handler-->GET_SCHOOL_NOT_NET");
        }
	}
	
}
