/*
 * Lets the user change password, phone and email, then posts the change. onCreate fills the
 * read-only fields from the session and prefills phone and email with the session's current
 * values. onClick reads all four inputs and checks them; on success it posts them with a
 * UserInfoUpdateCallback. Checks run password, then phone, then email, each only if the earlier
 * ones passed, and stop at the first toast. The static getters expose the session and the last
 * read phone and email.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HttpClient;
import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.UserInfoUpdateCallback;
import unnamed.UserInfoStore;
import unnamed.ConnectionConfig;
import unnamed.ToastUtil;
import unnamed.ResourceIds;

/**
 * 个人信息修改Activity
 */
public class UserInfoUpdateActivity extends BaseActivity implements
		View.OnClickListener {
	// 控件对象
	private TextView nameView;
	private TextView schoolView;
	private TextView phoneView;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText telInput;
	private EditText emailInput;
	private Button submitButton;
	private ConnectionConfig userSession; // 保存Session对象
	private String password = ""; // 新密码
	private String confirmPassword = ""; // 确认密码
	private String telephone = ""; // 联系电话
	private String email = ""; // 电子邮箱

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		// 无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 点击监听事件处理
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.updateSubmit) {
			// 获取各个编辑框的值
			password = passwordInput.getText().toString();
			confirmPassword = confirmPasswordInput.getText().toString();
			telephone = telInput.getText().toString();
			email = emailInput.getText().toString();
			// 信息验证
			boolean validate = false;
			// Nothing is sent when both password boxes are empty and phone and email still equal
			// the session values put into the boxes in onCreate; validate then stays false.
			if (password.length() <= 0 && confirmPassword.length() <= 0
					&& telephone.equals(userSession.getIpAddress())
					&& email.equals(userSession.getMac())) {
				ToastUtil.show2(getApplicationContext(), "信息没有修改过，无需提交", Toast.LENGTH_SHORT);
			} else {
				// 验证密码
				if (password.length() > 0 || confirmPassword.length() > 0) {
					if (!password.equals(confirmPassword)) {
						// A duration of 0 equals Toast.LENGTH_SHORT.
						ToastUtil.show2(getApplicationContext(), "两次密码输入不一致",
								0);
					} else {
						// Allows letters, digits and underscore (the \w class) plus !@#*(); only
						// equal, non-empty passwords reach this point.
						Pattern pattern = Pattern.compile("^[!@#*()_\\w]*$");
						Matcher matcher = pattern.matcher(password);
						// 密码格式验证，只可以是字母、数字、以及特殊字符，密码长度必须为8-20
						if (!matcher.matches()) {
							ToastUtil.show2(getApplicationContext(),
									"密码只能输入字母、数字,特殊字符只能使用: !@#*()_", 0);
						} else if (password.length() < 8
								|| password.length() > 20) {
							ToastUtil.show2(getApplicationContext(),
									"密码长度为8-20", 0);
						} else {
							// 检查密码是否为纯数字
							pattern = Pattern.compile("^\\d+$");
							matcher = pattern.matcher(password);
							if (matcher.matches()) {
								ToastUtil.show2(getApplicationContext(),
										"密码不能全是数字", 0);
							} else {
								// 检查密码是否为纯字母
								pattern = Pattern.compile("^[a-zA-Z]+$");
								matcher = pattern.matcher(password);
								if (matcher.matches()) {
									ToastUtil.show2(getApplicationContext(),
											"密码不能全是字母", 0);
								} else {
									validate = true;
								}
							}
						}
					}
				} else {
					// With no password entered, the password checks are skipped, and the empty
					// string is still sent as user.password.
					validate = true;
				}
				// 验证手机号码是否规范
				if (validate) {
					validate = false;
					// An unchanged phone is accepted without the format check; a changed one must
					// pass DialogUtils.isPhoneNumber.
					if (telephone.equals(userSession.getIpAddress())
							|| DialogUtils.isPhoneNumber(telephone)) {
						validate = true;
					} else {
						ToastUtil.show2(getApplicationContext(), "手机格式不正确",
								0);
					}
				}

				if (validate) {
					validate = false;
					// Email follows the same rule: an unchanged value passes, and a changed one
					// must pass DialogUtils.isEmail.
					if (email.equals(userSession.getMac())
							|| DialogUtils.isEmail(email)) {
						validate = true;
					} else {
						ToastUtil.show2(getApplicationContext(), "电子邮件格式不正确",
								0);
					}
				}
			}
			// True here only after the password, phone and email stages have all passed.
			if (validate) {
				// 发送请求，更新用户信息
				HttpClient client = new HttpClient();
				RequestParams params = new RequestParams();
				params.put("user.id", userSession.getPort() + "");
				params.put("user.password", password);
				params.put("user.telephone", telephone);
				DialogUtils.log(getClass(), "telephone-->" + telephone);
				params.put("user.email", email);
				DialogUtils.log(getClass(), "email-->" + email);
				client.post("http://service.example:9080/WGEService/business_userUpdate.do", params,
						new UserInfoUpdateCallback(this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutUserInfoUpdate);
		nameView = (TextView) findViewById(ResourceIds.updateName);
		schoolView = (TextView) findViewById(ResourceIds.updateSchool);
		phoneView = (TextView) findViewById(ResourceIds.updatePhone);
		passwordInput = (EditText) findViewById(ResourceIds.updatePassword);
		confirmPasswordInput = (EditText) findViewById(ResourceIds.updateConfirmPassword);
		telInput = (EditText) findViewById(ResourceIds.updateTelephone);
		emailInput = (EditText) findViewById(ResourceIds.updateEmail);
		submitButton = (Button) findViewById(ResourceIds.updateSubmit);
		userSession = UserInfoStore.getInstance().getUserInfo();
		nameView.setText(userSession.getGateway());
		schoolView.setText(userSession.getSsid());
		phoneView.setText(userSession.getHost());
		// Until the first submit, the static getters return these session values; each submit
		// overwrites them with the box contents.
		telephone = userSession.getIpAddress();
		email = userSession.getMac();
		telInput.setText(telephone);
		emailInput.setText(email);
		submitButton.setOnClickListener(this);
	}

	public static ConnectionConfig getUserSession(UserInfoUpdateActivity activity) {
		return activity.userSession;
	}

	public static String getTelephone(UserInfoUpdateActivity activity) {
		return activity.telephone;
	}

	public static String getEmail(UserInfoUpdateActivity activity) {
		return activity.email;
	}
}
