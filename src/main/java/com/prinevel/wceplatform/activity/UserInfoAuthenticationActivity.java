/*
 * Shows the logged-in user's campus authentication details. onCreate only binds six text views.
 * onResume reads the session again and, when it is online, posts the session's port and token
 * values with a UserInfoAuthenticationCallback; otherwise it calls DialogUtils.handleNotLoggedIn.
 * The six static getters expose the text views so other classes can fill them with the response.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import unnamed.HttpClient;
import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.UserInfoAuthenticationHandler;
import unnamed.UserInfoAuthenticationCallback;
import unnamed.UserInfoStore;
import unnamed.ConnectionConfig;
import unnamed.ResourceIds;

/**
 * 用户校园认证信息界面
 */
public class UserInfoAuthenticationActivity extends BaseActivity {
	private ConnectionConfig userSession; // Session对象
	// 控件对象
	private TextView accountView;
	private TextView schoolView;
	private TextView roomView;
	private TextView phoneView;
	private TextView emailView;
	private TextView statusView;

	public UserInfoAuthenticationActivity() {
		new UserInfoAuthenticationHandler(this);
	}

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		// 无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutUserInfoAuthentication);
		accountView = (TextView) findViewById(ResourceIds.authAccount);
		schoolView = (TextView) findViewById(ResourceIds.authSchool);
		roomView = (TextView) findViewById(ResourceIds.authRoom);
		phoneView = (TextView) findViewById(ResourceIds.authPhone);
		emailView = (TextView) findViewById(ResourceIds.authEmail);
		statusView = (TextView) findViewById(ResourceIds.authStatus);
	}

	@Override
	protected void onResume() {
		// The request runs on every resume, not only once, so coming back to this screen reads the
		// current session and fetches the data again.
		super.onResume();
		// 获取Session对象
		userSession = UserInfoStore.getInstance().getUserInfo();
		// 检查登录状态
		boolean online = userSession.getOnline();
		if (online) {
			// 联网获取用户信息
			HttpClient client = new HttpClient();
			RequestParams params = new RequestParams();
			// The port value is sent as user.id and the token as schoolInfo.id, the same pairing
			// the record list uses.
			params.put("user.id", userSession.getPort() + "");
			params.put("schoolInfo.id", userSession.getToken());
			client.post("http://service.example:9080/WGEService/query_userSchoolInfoView.do", params,
					new UserInfoAuthenticationCallback(this));
		} else {
			// 没有登录
			DialogUtils.handleNotLoggedIn(this);
		}
	}

	public static TextView getAccountView(UserInfoAuthenticationActivity activity) {
		return activity.accountView;
	}

	public static TextView getSchoolView(UserInfoAuthenticationActivity activity) {
		return activity.schoolView;
	}

	public static TextView getRoomView(UserInfoAuthenticationActivity activity) {
		return activity.roomView;
	}

	public static TextView getPhoneView(UserInfoAuthenticationActivity activity) {
		return activity.phoneView;
	}

	public static TextView getEmailView(UserInfoAuthenticationActivity activity) {
		return activity.emailView;
	}

	public static TextView getStatusView(UserInfoAuthenticationActivity activity) {
		return activity.statusView;
	}
}
