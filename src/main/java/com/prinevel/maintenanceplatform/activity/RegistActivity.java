/*
 * Collects the details for a new account on a form, checks them in a fixed order and posts them as
 * one HTTP request. onCreate loads the layout, keeps references to the input views and sends
 * clicks on the type row and the register button to onClick. Tapping the type row opens a
 * single-choice dialog whose choices go to a RoleSelectListener. Tapping register checks the
 * fields one by one, and the first failure shows a toast and stops. Only when every check passes
 * does it show a progress dialog and send the request with a RegisterCallback.
 */
package com.prinevel.maintenanceplatform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.RegisterCallback;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.RoleSelectListener;

public class RegistActivity extends MaintenancePlatformActivity implements View.OnClickListener
{
	//注册类型 1:个人
	//注册类型 2:单位
	private int registType;
	//个人姓名  字符长度小于30
	private String realName;
	//登录名 字符长度小于40
	private String loginName;
	//登录密码
	private String password;
	//确认密码
	private String confirmPassword;
	//手机号码
	private String phone;
	//邮件
	private String email;
	//注册类型选项
	private String[] registTypes;
	
	private RelativeLayout typeLayout;
	private TextView typeText;
	private EditText realNameInput;
	private EditText loginNameInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText phoneInput;
	private EditText emailInput;
	private Button registButton;
	
	private Dialog progressDialog;
	
	/**
	 * Static accessors let code that holds an activity instance reach its progress dialog, type
	 * label and type options, and set the chosen type.
	 */
	public static Dialog getProgressDialog(RegistActivity registActivity) {
		return registActivity.progressDialog;
	}
	
	public static void setRegistType(RegistActivity registActivity,
			int registType) {
		registActivity.registType = registType;
	}
	
	public static TextView getTypeText(RegistActivity registActivity) {
		return registActivity.typeText;
	}
	
	public static String[] getRegistTypes(RegistActivity registActivity) {
		return registActivity.registTypes;
	}
	
	/**
	 * registType starts at -1, which means no type chosen, and the register button refuses to
	 * submit in that state. Both options are kept in one array so the dialog index maps to type
	 * index + 1.
	 */
	public RegistActivity()
	{
		registType = -1;
		realName = "";
		loginName = "";
		password = "";
		confirmPassword = "";
		phone = "";
		email = "";
		registTypes = new String[]{"个人", "单位"};
	}

	/**
	 * Android only accepts window features requested before the content view is added.
	 */
	@Override
	protected final void configureWindow()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * Handles both the type row and the register button. Only the register branch can set
	 * registable, so any check that breaks out of the switch leaves registable false and nothing
	 * is sent.
	 */
	@Override
	public void onClick(View view)
	{
		boolean registable = false;
		
		switch(view.getId()) {
			case ResourceIds.registTypeLayout:
				// Maps the stored type to a dialog index: -1 (none) gives 0, so the first item is
				// preselected, and type 2 gives index 1.
				int selected = registType <= 0 ? 0 : registType-1;
				DialogInterface.OnClickListener registTypeLinstener = new RoleSelectListener(this);
				new AlertDialog.Builder(this).setTitle("选择注册类型").
				setSingleChoiceItems(registTypes, selected, registTypeLinstener).
				setNegativeButton("取消", null).show();
				break;
			case ResourceIds.registButton:
				if (registType < 0) {
					ResourceIds.showToast(getApplicationContext(), "请选择注册类型", Toast.LENGTH_SHORT);
					break;
				}
				
				// Each value is trimmed before it is checked and sent, so spaces at either end are
				// neither counted nor submitted.
				realName = realNameInput.getText().toString().trim();
				if (AppUtils.isBlank(realName)) {
					ResourceIds.showToast(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT);
					realNameInput.setFocusable(true);
					break;
				}
				// The check uses >= 30, so a name may have at most 29 characters. The login name
				// works the same way with at most 39 and the email with at most 49.
				if (realName.length() >= 30) {
					ResourceIds.showToast(getApplicationContext(), "姓名输入过长", Toast.LENGTH_SHORT);
					break;
				}
				loginName = loginNameInput.getText().toString().trim();
				if (AppUtils.isBlank(loginName)) {
					ResourceIds.showToast(getApplicationContext(), "请输入登录名", Toast.LENGTH_SHORT);
					loginNameInput.setFocusable(true);
					break;
				}
				if (loginName.length() >= 40) {
					ResourceIds.showToast(getApplicationContext(), "登录名输入过长", Toast.LENGTH_SHORT);
					break;
				}
				password = passwordInput.getText().toString().trim();
				if (AppUtils.isBlank(password)) {
					ResourceIds.showToast(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT);
					passwordInput.setFocusable(true);
					break;
				}
				confirmPassword = confirmPasswordInput.getText().toString().trim();
				// The two passwords must match before the character, length and mix rules run, so
				// a mismatch is reported first.
				if (!password.equals(confirmPassword)) {
					ResourceIds.showToast(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT);
					break;
				}
				// Without a Unicode flag, \w means ASCII letters, digits and underscore, so the
				// password may only hold those and !@#*(). The * would accept an empty string, but
				// blank input has already been rejected.
				if (!Pattern.compile("^[!@#*()_\\w]*$").matcher(password).matches()) {
					ResourceIds.showToast(getApplicationContext(), 
							"密码只能输入字母、数字," +
							"特殊字符只能使用: !@#*()_", Toast.LENGTH_SHORT);
					break;
				}
				if ((password.length() < 8) || (password.length() > 20)) {
					ResourceIds.showToast(getApplicationContext(), "密码长度为8-20", Toast.LENGTH_SHORT);
					break;
				}
				// The password must contain more than one kind of character. For example
				// "12345678" fails here and "abcdefgh" fails the next check, while "abc12345"
				// passes both.
				if (Pattern.compile("^\\d+$").matcher(password).matches()) {
					ResourceIds.showToast(getApplicationContext(), "密码不能全是数字", Toast.LENGTH_SHORT);
					break;
				}
				if (Pattern.compile("^[a-zA-Z]+$").matcher(password).matches()) {
					ResourceIds.showToast(getApplicationContext(), "密码不能全是字母", Toast.LENGTH_SHORT);
					break;
				}
				phone = phoneInput.getText().toString().trim();
				if (AppUtils.isBlank(phone)) {
					ResourceIds.showToast(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT);
					phoneInput.setFocusable(true);
					break;
				}
				if (!DialogUtils.isMobileNumber(phone)) {
					ResourceIds.showToast(getApplicationContext(), "手机格式不正确", Toast.LENGTH_SHORT);
					break;
				}
				
				email = emailInput.getText().toString().trim();
				if (AppUtils.isBlank(email)) {
					ResourceIds.showToast(getApplicationContext(), "请输入电子邮件", Toast.LENGTH_SHORT);
					emailInput.setFocusable(true);
					break;
				}
				if (!DialogUtils.isEmail(email)) {
					ResourceIds.showToast(getApplicationContext(), "电子邮件格式不正确", Toast.LENGTH_SHORT);
					break;
				}
				if (email.length() >= 50) {
					ResourceIds.showToast(getApplicationContext(), "电子邮件输入过长", Toast.LENGTH_SHORT);
					break;
				}
				
				// Reached only after every check above has passed without a break.
				registable = true;
		}
		
		if (registable) {
			// The dialog is kept in a field so that code holding the activity can reach it through
			// getProgressDialog while the request runs.
			progressDialog = ProgressDialog.show(this, null, "正在注册...");
			
			HttpClient httpClient = new HttpClient();
			RequestParams params = new RequestParams();
			// The type is sent as its decimal text, so type 1 is sent as "1".
			params.put("user.registType", new StringBuilder( String.valueOf(registType)).toString());
			params.put("user.name", realName);
			params.put("user.userName", loginName);
			params.put("user.password", password);
			params.put("user.telephone", phone);
			params.put("user.email", email);
			
			// the password is kept out of the log
			AppUtils.logInfo(this.getClass(), "params-->user.registType=" + registType
					+ ", user.userName=" + loginName);
  
			String regURL = "http://repair.example:9082/RepairService/business_userSave.do";
			// The request result goes to a RegisterCallback created with this activity. onClick
			// returns after sending and does not wait for the result.
			httpClient.send(regURL, params, new RegisterCallback(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set first so that the findViewById calls below can find the views.
		setContentView(ResourceIds.activityRegist);
		
		typeLayout = ((RelativeLayout)findViewById(ResourceIds.registTypeLayout));
		typeText = ((TextView)findViewById(ResourceIds.registTypeText));
		realNameInput = ((EditText)findViewById(ResourceIds.realNameInput));
		loginNameInput = ((EditText)findViewById(ResourceIds.loginNameInput));
		passwordInput = ((EditText)findViewById(ResourceIds.passwordInput));
		confirmPasswordInput = ((EditText)findViewById(ResourceIds.confirmPasswordInput));
		phoneInput = ((EditText)findViewById(ResourceIds.phoneInput));
		emailInput = ((EditText)findViewById(ResourceIds.emailInput));
		registButton = ((Button)findViewById(ResourceIds.registButton));
		
		typeLayout.setOnClickListener(this);
		registButton.setOnClickListener(this);
	}

}
