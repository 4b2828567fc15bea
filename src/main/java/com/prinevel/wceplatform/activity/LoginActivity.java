/*
 * Drives the login screen: on creation it posts a request for the school list, then the login
 * button checks that a login name and password were typed and either opens a school picker or,
 * when the list is empty, asks whether to reload it. The school picker, the school-list requests
 * and the login post hand their results to separate callback and listener objects that receive
 * this activity. The public static accessors let code outside the class read and set the private
 * school index, page index, dialog and handler. getHelper sends userName, password and
 * schoolInfoId as held in fields, so those must be filled before it is called.
 */
package com.prinevel.wceplatform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CancelDialogListener;
import unnamed.HttpClient;
import unnamed.LoginCallback;
import unnamed.LoginHandler2;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.SchoolListCallback;
import unnamed.SchoolListRequestListener;
import unnamed.SchoolPageCallback2;
import unnamed.SchoolSelectListener;
import unnamed.SpinnerOption;
import unnamed.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText userNameInput;
	private EditText passwordInput;
	private LinearLayout loginButton;
	private LinearLayout registerButton;
	private LinearLayout schoolButton;
	private String userName;
	private String password;
	/**
	 * Holds SpinnerOption items whose positions match the entries of the picker built from them;
	 * it is a raw list, so readers cast each element.
	 */
	private List schoolList;
	private String schoolInfoId;
	/**
	 * Defaults to 0, the first school; onClick compares it with the list size before opening the
	 * picker.
	 */
	private int schoolIndex = 0;
	private int pageIndex;
	private Dialog dialog;
	/**
	 * Time in milliseconds of the last back press; it is 0 at start, so the first press never
	 * exits.
	 */
	private long lastBackTime;
	/**
	 * Created with this activity so the handler can reach it; outside code gets it through
	 * getHandler.
	 */
	private Handler handler = new LoginHandler2(this);
	public boolean loading = false;

	public static void showSchoolPickerFor(LoginActivity activity) {
		activity.showSchoolPicker();
	}

	public static void setPageIndex(LoginActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static void setSchoolInfoId(LoginActivity activity,
			String schoolInfoId) {
		activity.schoolInfoId = schoolInfoId;
	}

	public static int getSchoolIndex(LoginActivity activity) {
		return activity.schoolIndex;
	}

	public static int getPageIndex(LoginActivity activity) {
		return activity.pageIndex;
	}

	public static void setDialog(LoginActivity activity, Dialog dialog) {
		activity.dialog = dialog;
	}

	public static Dialog getDialog(LoginActivity activity) {
		return activity.dialog;
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	public static void setSchoolIndex(LoginActivity activity, int schoolIndex) {
		activity.schoolIndex = schoolIndex;
	}

	public static List<SpinnerOption> getSchoolList(LoginActivity activity) {
		return activity.schoolList;
	}

	/**
	 * Copies each option's label into an array in list order, so the position handed to
	 * SchoolSelectListener lines up with schoolList; an empty list gives a dialog with no entries.
	 */
	private void showSchoolPicker() {
		List list = schoolList;
		String schools[] = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			schools[i] = ((SpinnerOption) list.get(i)).label;
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("请选择学校");
		dialog.setItems(schools, new SchoolSelectListener(this));
		dialog.create().show();
	}

	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(ResourceIds.activityLogin);
		userNameInput = (EditText) findViewById(ResourceIds.loginUserNameEdit);
		passwordInput = (EditText) findViewById(ResourceIds.loginPasswordEdit);
		loginButton = (LinearLayout) findViewById(ResourceIds.loginButton);
		registerButton = (LinearLayout) findViewById(ResourceIds.loginRegisterButton);
		schoolButton = (LinearLayout) findViewById(ResourceIds.loginSchoolButton);
		// Created before the request is posted, so the size checks in onClick and getSchoolList
		// never see null, even if no response arrives.
		schoolList = new ArrayList();
		// Asks for page 1 with a page size of 1; the false flag is passed to SchoolListCallback
		// unchanged.
		loadSchoolPage(1, 1, false);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		schoolButton.setOnClickListener(this);
	}

	/**
	 * Posts pager.currentPage fixed at 1 with no page size, and hands the response to a
	 * SchoolPageCallback2 built with this activity and 1.
	 */
	public final void loadSchoolList(int i) {
		HttpClient httpclient = new HttpClient();
		RequestParams requestparams = new RequestParams();
		requestparams.put("pager.currentPage",
				"1");
		httpclient
				.post("http://service.example:9080/WGEService/query_getSchoolInfoList.do",
						requestparams, new SchoolPageCallback2(this, 1));
	}

	/**
	 * Sends currentPage as 1 and pageSize as j in decimal text; flag goes to SchoolListCallback
	 * along with this activity.
	 */
	public final void loadSchoolPage(int i, int j, boolean flag) {
		HttpClient httpclient = new HttpClient();
		RequestParams requestparams = new RequestParams();
		requestparams.put("pager.currentPage",
				"1");
		requestparams.put("pager.pageSize",
				String.valueOf(j));
		httpclient
				.post("http://service.example:9080/WGEService/query_getSchoolInfoList.do",
						requestparams, new SchoolListCallback(this, flag));
	}

	/**
	 * Posts the current userName, password and schoolInfoId fields to the login service, with the
	 * reply going to LoginCallback; userName and password are set in onClick and schoolInfoId
	 * through setSchoolInfoId, so both must run first.
	 */
	public final void getHelper() {
		HttpClient httpclient = new HttpClient();
		RequestParams requestparams = new RequestParams();
		requestparams.put("user.userName", userName);
		requestparams.put("user.password", password);
		requestparams.put("schoolInfoId", schoolInfoId);
		httpclient
				.post("http://service.example:9080/WGEService/login_userLogin.do",
						requestparams, new LoginCallback(this));
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Exits only when two presses fall within 5000 ms: presses at 10000 and 13000 give 3000 <
		// 5000, so finish runs. The time is stored and the toast shown even then.
		if (currentTime - lastBackTime < 5000L) {
			finish();
		}
		lastBackTime = currentTime;
		// \u518D\u6B21\u70B9\u51FB\u8FD4\u56DE\u952E\u9000\u51FA
		ToastUtil.show2(getApplicationContext(), "再次点击返回键退出", Toast.LENGTH_SHORT);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.loginButton) {
			userName = userNameInput.getText().toString();
			password = passwordInput.getText().toString();
			boolean flag1 = true;
			// The password is checked first, so with both fields blank only the password prompt
			// appears.
			if (AppUtils.isBlank(password)) {
				flag1 = false;
				// \u8BF7\u8F93\u5165\u5BC6\u7801
				ToastUtil.show2(getApplicationContext(), "请输入密码",
						Toast.LENGTH_SHORT);
			} else if (AppUtils.isBlank(userName)) {
				flag1 = false;
				// \u8BF7\u8F93\u5165\u767B\u5F55\u540D
				ToastUtil.show2(getApplicationContext(), "请输入登录名",
						Toast.LENGTH_SHORT);
			}

			if (flag1) {
				// An empty list, such as size 0 after a failed load, leads to the reload question
				// instead of the picker; choosing yes goes to SchoolListRequestListener.
				if (schoolList.size() <= 0 || schoolList.size() < schoolIndex) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setMessage("学校列表加载失败，是否重新加载？")
							.setCancelable(false)
							.setPositiveButton("是",
									new SchoolListRequestListener(this))
							.setNegativeButton("否",
									new CancelDialogListener(this));
					dialog.create().show();
				} else {
					showSchoolPicker();
				}
			}
		} else if (id == ResourceIds.loginRegisterButton) {
			Intent intent = new Intent(this, RegistActivity.class);
			startActivity(intent);
		} else {
			int schoolButtonId = ResourceIds.loginSchoolButton;
			if (id == schoolButtonId) {
				showSchoolPicker();
			}
		}
	}
}
