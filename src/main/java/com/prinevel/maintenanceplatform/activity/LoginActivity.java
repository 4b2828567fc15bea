/*
 * Runs the login screen: it reads a user name and password, has the community list loaded over
 * HTTP, makes sure the list looks complete, and opens a chooser activity to pick one community.
 * When the chooser returns a position, onActivityResult sends the login request with the
 * credentials and the chosen community. Response handling lives in callback and handler objects
 * built with this activity, and the static accessors at the end let them read and write its
 * private fields. The order matters: onClick stores userName and password, then the chooser runs,
 * then onActivityResult uses both values and indexes communityList.
 */
package com.prinevel.maintenanceplatform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prinevel.maintenanceplatform.view.DialogChoseActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.CancelClickListener;
import unnamed.CommunityListClickListener;
import unnamed.HttpClient;
import unnamed.LoginHandler;
import unnamed.LoginResponseCallback;
import unnamed.ParcelableResult;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.SchoolPageCallback;
import unnamed.SchoolPagingCallback;
import unnamed.SessionManager;
import unnamed.UserInfo;

public class LoginActivity extends MaintenancePlatformActivity implements
		View.OnClickListener {
	/** 登录名 */
	private EditText userNameInput;
	/** 密码 */
	private EditText passwordInput;
	/** 登录 */
	private LinearLayout loginButton;
	/** 注册 */
	private LinearLayout registerButton;
	private LinearLayout thirdButton;
	/**
	 * Raw list of ParcelableResult entries. It is sent to the chooser as the "schools" extra and
	 * indexed by the position the chooser returns. Callers outside this class reach it through
	 * getCommunityList.
	 */
	private ArrayList communityList;
	/**
	 * Expected number of communities, written through setCommunityCount. onClick offers a reload
	 * when the list holds fewer entries than this.
	 */
	private int communityCount = 0;

	/**
	 * Captured in onClick and sent later in onActivityResult. Both stay null until a login click
	 * passes validation.
	 */
	private String userName;
	private String password;
	private String communityId;
	private int selectedPosition;
	private Dialog progressDialog;
	private Handler handler = new LoginHandler(this);

	public boolean pending = false;
	/**
	 * Starts at 0, so the first back press always shows the toast rather than exiting.
	 */
	private long lastBackPressTime;

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SessionManager.getInstance();
		setContentView(ResourceIds.layoutLogin);
		userNameInput = (EditText) findViewById(ResourceIds.idUserNameInput);
		passwordInput = (EditText) findViewById(ResourceIds.idPasswordInput);
		loginButton = (LinearLayout) findViewById(ResourceIds.idLoginButton);
		registerButton = (LinearLayout) findViewById(ResourceIds.idRegisterButton);
		thirdButton = (LinearLayout) findViewById(ResourceIds.idThirdButton);

		communityList = new ArrayList();

		// First fetch with pageSize 1 and reset false. The list is not cleared here;
		// SchoolPageCallback receives the reply.
		loadCommunitiesWithSize(1, 1, false);

		UserInfo currentUser = SessionManager.getInstance().getCurrentUser();
		// With no session user, both inputs stay empty.
		if (currentUser != null) {
			userNameInput.setText(currentUser.getName());
			passwordInput.setText(currentUser.getEmail());
		}

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
	}

	/**
	 * Empties communityList before the request, so the list stays empty until SchoolPagingCallback
	 * handles the reply or if the request fails.
	 */
	public final void loadCommunities(int currentPage) {
		communityList.clear();
		HttpClient httpClient = new HttpClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("pager.currentPage",
				"1");
		httpClient.send(
				"http://service-host.example:9082/RepairService/query_getCommunityList.do",
				requestParams, new SchoolPagingCallback(this, 1));
	}

	/**
	 * Unlike loadCommunities, this keeps the current list contents. pageSize is sent as a string,
	 * and the reset flag is passed on to SchoolPageCallback.
	 */
	public final void loadCommunitiesWithSize(int currentPage, int pageSize,
			boolean reset) {
		HttpClient httpClient = new HttpClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("pager.currentPage",
				"1");
		requestParams.put("pager.pageSize",
				String.valueOf(pageSize));
		httpClient
				.send("http://service-host.example:9082/RepairService/query_getCommunityList.do",
						requestParams, new SchoolPageCallback(this, reset));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Goes on only when resultCode is 20 and data is non-null with a position extra other than
		// -1. -1 is also the default when the extra is missing. requestCode is not checked.
		if (20 != resultCode || data == null
				|| -1 == data.getIntExtra("position", -1))
			return;
		selectedPosition = data.getIntExtra("position", -1);
		// The community code becomes a string; for example, code 7 gives "7". The index must be
		// valid for communityList as it is now.
		communityId = new StringBuilder(String
				.valueOf(((ParcelableResult) communityList
						.get(selectedPosition)).getCode())).toString();
		// Stored in the field so other classes can dismiss it through getProgressDialog.
		progressDialog = ProgressDialog.show(this, null, "正在登录...");
		HttpClient httpClient = new HttpClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("user.userName", userName);
		requestParams.put("user.password", password);
		requestParams.put("communityId", communityId);
		requestParams.put("communityName",
				((ParcelableResult) communityList.get(selectedPosition))
						.getMessage());
		httpClient.send(
				"http://service-host.example:9082/RepairService/login_userLogin.do",
				requestParams, new LoginResponseCallback(this));
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Two presses less than 5000 ms apart exit. For example, presses at 10000 and 13000 call
		// finish(). Presses at 10000 and 16000 show the toast again, and 16000 becomes the new
		// reference time.
		if (currentTime - lastBackPressTime < 5000) {
			finish();
		} else {
			lastBackPressTime = currentTime;
			ResourceIds.showToast(getApplicationContext(), "再次点击返回键退出", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		// Cleared if either field is blank after trimming. The password is read only when the user
		// name is not blank, so the name toast takes priority.
		boolean flag = true;
		int i = v.getId();
		if (i == ResourceIds.idLoginButton) {
			userName = userNameInput.getText().toString().trim();
			if (AppUtils.isBlank(userName)) {
				flag = false;
				ResourceIds.showToast(getApplicationContext(), "请输入登录名",
						Toast.LENGTH_SHORT);
			} else {
				password = passwordInput.getText().toString().trim();
				if (AppUtils.isBlank(password)) {
					flag = false;
					ResourceIds.showToast(getApplicationContext(), "请输入密码",
							Toast.LENGTH_SHORT);
				}
			}
			if (flag) {

				boolean isNeedReLoadCommunity = false;
				// A reload is needed if the list is empty or shorter than communityCount. For
				// example, a count of 12 with 1 entry loaded shows the dialog, and the chooser
				// does not open.
				if (communityList.size() <= 0) {
					isNeedReLoadCommunity = true;
				} else {
					if (communityList.size() < communityCount) {
						isNeedReLoadCommunity = true;
					}
				}

				if (isNeedReLoadCommunity) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// Not cancelable, so the user must pick "yes" or "no" to leave the dialog.
					builder.setMessage("社区列表加载失败，是否重新加载？")
							.setCancelable(false)
							.setPositiveButton("是",
									new CommunityListClickListener(this))
							.setNegativeButton("否",
									new CancelClickListener(this));
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				} else {
					showCommunityChooser();
				}

			}
		} else if (i == ResourceIds.idRegisterButton) {
			startActivity(new Intent(getApplicationContext(),
					RegistActivity.class));
		} else if (i == ResourceIds.idThirdButton) {

		}
	}

	/**
	 * Passes the live list (its entries must be Parcelable) with request code 10. The pick comes
	 * back through onActivityResult.
	 */
	private void showCommunityChooser() {
		ArrayList communities = communityList;
		Intent intent = new Intent(getApplicationContext(), DialogChoseActivity.class);
		intent.putParcelableArrayListExtra("schools", communities);
		intent.putExtra("title", "请选择社区");
		startActivityForResult(intent, 10);
	}

	/**
	 * The static accessors below give helper classes, which hold a LoginActivity reference, access
	 * to its private state.
	 */
	public static int getCommunityCount(LoginActivity activity) {
		return activity.communityCount;
	}

	public static void setCommunityCount(LoginActivity activity, int count) {
		activity.communityCount = count;
	}

	public static void setProgressDialog(LoginActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
	}

	public static Dialog getProgressDialog(LoginActivity activity) {
		return activity.progressDialog;
	}

	public static void openChooser(LoginActivity activity) {
		activity.showCommunityChooser();
	}

	public static ArrayList getCommunityList(LoginActivity activity) {
		return activity.communityList;
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	public static String getPassword(LoginActivity activity) {
		return activity.password;
	}
}
