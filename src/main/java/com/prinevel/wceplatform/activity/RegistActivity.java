/*
 * Runs the registration form: a tap on the type row opens a single-choice dialog of the two
 * entries in registTypes, and a tap on submit checks the fields one after another, stopping at the
 * first failure with a toast. Only when every check passes does it show a progress dialog and post
 * type, name, login name, password, phone and email to the service, with RegisterCallback2
 * handling the reply. The chosen type reaches this class only through setRegistType. The progress
 * dialog is kept in a field so outside code can reach it through getProgressDialog.
 */
package com.prinevel.wceplatform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import unnamed.ChoiceDialogListener;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.RegisterCallback2;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.ToastUtil;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout typeLayout;
	private TextView typeText;
	private EditText nameInput;
	private EditText userNameInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText phoneInput;
	private EditText emailInput;
	private Button submitButton;
	private Dialog progressDialog;
	private String name;
	private String userName;
	private String password;
	private String confirmPassword;
	private String phone;
	private String email;
	/**
	 * Display labels for the type dialog, in the order the dialog lists them.
	 */
	private String registTypes[];
	/**
	 * Set to -1 in the constructor, meaning no type chosen; submit rejects any value below 0.
	 */
	private int registType;

	public static TextView getTypeText(RegistActivity activity) {
		return activity.typeText;
	}

	public static String[] getRegistTypes(RegistActivity activity) {
		return activity.registTypes;
	}

	public static void setRegistType(RegistActivity activity, int registType) {
		activity.registType = registType;
	}

	public static Dialog getProgressDialog(RegistActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Starts every text field as empty and the type as unset, so no field is null before the first
	 * submit.
	 */
	public RegistActivity() {
		registType = -1;
		name = "";
		userName = "";
		password = "";
		confirmPassword = "";
		phone = "";
		email = "";
		registTypes = (new String[] { "个人", "单位" });
	}

	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(ResourceIds.activityRegist);
		typeLayout = (RelativeLayout) findViewById(ResourceIds.registTypeLayout);
		typeText = (TextView) findViewById(ResourceIds.registTypeText);
		nameInput = (EditText) findViewById(ResourceIds.registNameEdit);
		userNameInput = (EditText) findViewById(ResourceIds.registUserNameEdit);
		passwordInput = (EditText) findViewById(ResourceIds.registPasswordEdit);
		confirmPasswordInput = (EditText) findViewById(ResourceIds.registConfirmPasswordEdit);
		phoneInput = (EditText) findViewById(ResourceIds.registPhoneEdit);
		emailInput = (EditText) findViewById(ResourceIds.registEmailEdit);
		submitButton = (Button) findViewById(ResourceIds.registSubmitButton);
		typeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.registTypeLayout) {
			String items[] = registTypes;
			int i;
			// Preselects item registType - 1 when a type is set: a registType of 2 selects index
			// 1, the second label, while 0 or the unset -1 selects index 0.
			if (registType > 0) {
				i = registType - 1;
			} else {
				i = 0;
			}

			// The choice goes to ChoiceDialogListener, which receives this activity; the cancel
			// button has no listener, so it only closes the dialog.
			android.content.DialogInterface.OnClickListener listener = new ChoiceDialogListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder
				.setTitle("选择注册类型")
				.setSingleChoiceItems(items, i, listener)
				.setNegativeButton("取消", null)
				.show();
		} else if (id == ResourceIds.registSubmitButton) {
			boolean flag = true;
			// The checks form one else-if chain, so only the first failing field is reported and
			// later fields are not read. Each field is trimmed before it is tested and stored.
			if (registType < 0) {
				flag = false;
				// \u8BF7\u9009\u62E9\u6CE8\u518C\u7C7B\u578B
				ToastUtil.show2(getApplicationContext(), "请选择注册类型", Toast.LENGTH_SHORT);
			} else {
				name = nameInput.getText().toString().trim();
				if (AppUtils.isBlank(name)) {
					flag = false;
					// \u8BF7\u8F93\u5165\u59D3\u540D
					ToastUtil.show2(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT);
					// Blank fields get setFocusable(true); length and format failures do not.
					nameInput.setFocusable(true);
				} else if (name.length() >= 30) {
					flag = false;
					// \u59D3\u540D\u8F93\u5165\u8FC7\u957F
					ToastUtil.show2(getApplicationContext(), "姓名输入过长", Toast.LENGTH_SHORT);
				} else {
					userName = userNameInput.getText().toString().trim();
					if (AppUtils.isBlank(userName)) {
						flag = false;
						// \u8BF7\u8F93\u5165\u767B\u5F55\u540D
						ToastUtil.show2(getApplicationContext(), "请输入登录名", Toast.LENGTH_SHORT);
						userNameInput.setFocusable(true);
					} else if (userName.length() >= 40) {
						flag = false;
						// \u767B\u5F55\u540D\u8F93\u5165\u8FC7\u957F
						ToastUtil.show2(getApplicationContext(), "登录名输入过长", Toast.LENGTH_SHORT);
					} else {
						password = passwordInput.getText().toString().trim();
						if (AppUtils.isBlank(password)) {
							flag = false;
							// \u8BF7\u8F93\u5165\u5BC6\u7801
							ToastUtil.show2(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT);
							passwordInput.setFocusable(true);
						} else {
							confirmPassword = confirmPasswordInput.getText()
									.toString().trim();
							// Equality is checked before the character rules, so a mismatch is
							// reported even when the password also has disallowed characters.
							if (!password.equals(confirmPassword)) {
								flag = false;
								// \u4E24\u6B21\u5BC6\u7801\u8F93\u5165\u4E0D\u4E00\u81F4
								ToastUtil.show2(getApplicationContext(), "两次密码输入不一致",
										Toast.LENGTH_SHORT);
							} else if (!Pattern.compile("^[!@#*()_\\w]*$")
									.matcher(password).matches()) {
								// Reached when the password has a character other than a letter,
								// digit, underscore or one of ! @ # * ( ); a space inside the
								// trimmed text, as in ab cd1234, fails here.
								flag = false;
								// \u5BC6\u7801\u53EA\u80FD\u8F93\u5165\u5B57\u6BCD\u3001\u6570\u5B57,\u7279\u6B8A\u5B57\u7B26\u53EA\u80FD\u4F7F\u7528:
								// !@#*()_
								ToastUtil
										.show2(
												getApplicationContext(),
												"密码只能输入字母、数字,特殊字符只能使用: !@#*()_",
												Toast.LENGTH_SHORT);
							} else if (password.length() < 8
									|| password.length() > 20) {
								// Length must be 8 to 20 inclusive, so 7 or 21 characters land
								// here.
								flag = false;
								// \u5BC6\u7801\u957F\u5EA6\u4E3A8-20
								ToastUtil.show2(getApplicationContext(), "密码长度为8-20",
										Toast.LENGTH_SHORT);
							} else if (Pattern.compile("^\\d+$").matcher(
									password).matches()) {
								// An all-digit password such as 12345678 lands here, and an
								// all-letter one such as abcdefgh at the next check; abc12345
								// passes both.
								flag = false;
								// \u5BC6\u7801\u4E0D\u80FD\u5168\u662F\u6570\u5B57
								ToastUtil.show2(getApplicationContext(), "密码不能全是数字",
										Toast.LENGTH_SHORT);
							} else if (Pattern.compile("^[a-zA-Z]+$").matcher(
									password).matches()) {
								flag = false;
								// \u5BC6\u7801\u4E0D\u80FD\u5168\u662F\u5B57\u6BCD
								ToastUtil.show2(getApplicationContext(), "密码不能全是字母",
										Toast.LENGTH_SHORT);
							} else {
								phone = phoneInput.getText().toString().trim();
								if (AppUtils.isBlank(phone)) {
									flag = false;
									// \u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801
									ToastUtil.show2(getApplicationContext(), "请输入手机号码",
											Toast.LENGTH_SHORT);
									phoneInput.setFocusable(true);
								} else if (!DialogUtils.isPhoneNumber(phone)) {
									// Format is judged by DialogUtils.isPhoneNumber after the
									// blank check.
									flag = false;
									// \u624B\u673A\u683C\u5F0F\u4E0D\u6B63\u786E
									ToastUtil.show2(getApplicationContext(), "手机格式不正确",
											Toast.LENGTH_SHORT);
								} else {
									email = emailInput.getText().toString().trim();
									if (AppUtils.isBlank(email)) {
										flag = false;
										// \u8BF7\u8F93\u5165\u7535\u5B50\u90AE\u4EF6
										ToastUtil.show2(getApplicationContext(),
												"请输入电子邮件", Toast.LENGTH_SHORT);
										emailInput.setFocusable(true);
									} else if (!DialogUtils.isEmail(email)) {
										flag = false;
										// \u7535\u5B50\u90AE\u4EF6\u683C\u5F0F\u4E0D\u6B63\u786E
										ToastUtil.show2(getApplicationContext(),
												"电子邮件格式不正确", Toast.LENGTH_SHORT);
									} else if (email.length() >= 50) {
										// Format is tested before length, so only a well-formed
										// address reaches this limit: 49 characters pass and 50
										// fail.
										flag = false;
										// \u7535\u5B50\u90AE\u4EF6\u8F93\u5165\u8FC7\u957F
										ToastUtil.show2(getApplicationContext(),
												"电子邮件输入过长", Toast.LENGTH_SHORT);
									}
								}
							}
						}
					}
				}
			}
			// On success every field holds the trimmed input stored by the checks above.
			if (flag) {
				// \u6B63\u5728\u6CE8\u518C...
				progressDialog = ProgressDialog.show(this, null, "正在注册...");
				// The progress dialog is stored in progressDialog before posting, so it is
				// reachable through getProgressDialog while the request is pending.
				HttpClient httpclient = new HttpClient();
				RequestParams requestparams = new RequestParams();
				// \u6CE8\u518C\u7C7B\u578B
				requestparams.put("user.registType",
						String.valueOf(registType));
				// \u59D3\u540D
				requestparams.put("user.name", name);
				// \u767B\u5165\u540D
				requestparams.put("user.userName", userName);
				// \u5BC6\u7801
				requestparams.put("user.password", password);
				// \u624B\u673A\u53F7\u7801
				requestparams.put("user.telephone", phone);
				// \u7535\u5B50\u90AE\u4EF6
				requestparams.put("user.email", email);
				// registType goes out as decimal text, so 1 is sent as "1"; the reply goes to
				// RegisterCallback2 with this activity.
				httpclient
						.post("http://service.example:9080/WGEService/business_userSave.do",
								requestparams, new RegisterCallback2(this));
			}
		}
	}
}
