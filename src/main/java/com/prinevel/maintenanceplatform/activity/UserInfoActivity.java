/*
 * Shows the signed-in user's profile and lets them change password, phone and email. The edit
 * button works in two stages: the first click only switches into edit mode, enabling the phone and
 * email inputs and showing the password section. Every later click reads the inputs and validates
 * them, and on success posts an update whose reply goes to ModifyUserCallback. The phone and email
 * fields start with the stored values and are overwritten on each submit click; the static getters
 * expose them and the user to other classes.
 */
package com.prinevel.maintenanceplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import unnamed.SessionManager;
import unnamed.DialogUtils;
import unnamed.HttpRequester;
import unnamed.LogUtil;
import unnamed.ModifyUserCallback;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.UserInfo;

public class UserInfoActivity extends MaintenancePlatformActivity implements
		View.OnClickListener {

	private UserInfo user;

	private TextView nameView;
	private TextView accountView;
	private TextView companyView;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText phoneInput;
	private EditText emailInput;
	private Button editButton;
	private LinearLayout editContainer;

	/**
	 * Last values read from the inputs; they are empty until onCreate or the first submit click.
	 */
	private String password = "";
	private String confirmPassword = "";
	private String phone = "";
	private String email = "";
	/**
	 * Starts false. Only the non-editing branch of onClick changes it, so once it is set it stays
	 * true.
	 */
	private boolean editing = false;

	@Override
	protected void configureWindow() {
		// Requests a screen without a title bar; this only works if it is called before content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activity_userinfo);

		nameView = (TextView) findViewById(ResourceIds.name);
		accountView = (TextView) findViewById(ResourceIds.account);
		companyView = (TextView) findViewById(ResourceIds.company);
		passwordInput = (EditText) findViewById(ResourceIds.password);
		confirmPasswordInput = (EditText) findViewById(ResourceIds.confirm_password);
		phoneInput = (EditText) findViewById(ResourceIds.phone);
		emailInput = (EditText) findViewById(ResourceIds.email);
		editButton = (Button) findViewById(ResourceIds.edit);
		editContainer = (LinearLayout) findViewById(ResourceIds.edit_container);

		user = SessionManager.getInstance().getCurrentUser();

		nameView.setText(user.getTelephone());
		accountView.setText(user.getName());
		companyView.setText(user.getAvatar());
		// Keeping the stored phone and email lets the submit check tell changed fields from
		// untouched ones.
		this.phone = user.getPhone();
		phoneInput.setText(this.phone);
		this.email = user.getCommunity();
		emailInput.setText(this.email);

		editButton.setOnClickListener(this);
	}

	public static UserInfo getUser(UserInfoActivity activity) {
		return activity.user;
	}

	/**
	 * The value may be the latest typed phone, because onClick stores the input before validating
	 * it.
	 */
	public static String getPhone(UserInfoActivity activity) {
		return activity.phone;
	}

	public static String getEmail(UserInfoActivity activity) {
		return activity.email;
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.edit) {
			if (this.editing) {
				this.password = passwordInput.getText().toString();
				this.confirmPassword = confirmPasswordInput.getText()
						.toString();
				// Stored before any check, so the getters see the typed values even if validation
				// later fails.
				this.phone = phoneInput.getText().toString();
				this.email = emailInput.getText().toString();

				boolean isOK = false;
				// With both password fields empty and phone and email unchanged, nothing is sent.
				if (password.length() <= 0 && confirmPassword.length() <= 0
						&& phone.equals(user.getPhone())
						&& email.equals(user.getCommunity())) {
					ResourceIds.showToast(this.getApplicationContext(), "信息没有修改过，无需提交",
							Toast.LENGTH_SHORT);
				} else {
					// Password rules apply only when either password field has text, and the
					// checks stop at the first failure.
					if (password.length() > 0 || confirmPassword.length() > 0) {
						if (!password.equals(confirmPassword)) {
							ResourceIds.showToast(this.getApplicationContext(),
									"两次密码输入不一致", Toast.LENGTH_SHORT);
						} else {
							// In Java, \w covers letters, digits and underscore, so only those
							// plus the listed symbols pass.
							Pattern pattern = Pattern.compile("^[!@#*()_\\w]*$");
							if (!pattern.matcher(password).matches()) {
								ResourceIds.showToast(this.getApplicationContext(),
										"密码只能输入字母、数字,特殊字符只能使用: !@#*()_",
										Toast.LENGTH_SHORT);
							} else {
								// For example, "abc12345" passes: its characters are allowed, its
								// length is 8, and it is neither all digits nor all letters.
								// "12345678" passes this length check but fails the all-digits
								// check.
								if (!(password.length() >= 8 && password
										.length() <= 20)) {
									ResourceIds.showToast(this.getApplicationContext(),
											"密码长度为8-20", Toast.LENGTH_SHORT);
								} else {
									pattern = Pattern.compile("^\\d+$");
									if (pattern.matcher(password).matches()) {
										ResourceIds.showToast(this.getApplicationContext(),
												"密码不能全是数字", Toast.LENGTH_SHORT);
									} else {
										pattern = Pattern.compile("^[a-zA-Z]+$");
										if (pattern.matcher(password).matches()) {
											ResourceIds.showToast(this.getApplicationContext(),
													"密码不能全是字母", Toast.LENGTH_SHORT);
										} else {
											isOK = true;
										}
									}
								}
							}
						}
					} else {
						isOK = true;
					}

					if (isOK) {
						// An unchanged phone or email skips its format check, so stored values are
						// never re-validated.
						if (phone.equals(user.getPhone())
								|| DialogUtils.isValidPhone(phone)) {
							if (email.equals(user.getCommunity())
									|| DialogUtils.isValidEmail(email)) {
								isOK = true;
							} else {
								isOK = false;
								ResourceIds.showToast(this.getApplicationContext(), "电子邮件格式不正确",
										Toast.LENGTH_SHORT);
							}
						} else {
							isOK = false;
							ResourceIds.showToast(this.getApplicationContext(), "手机格式不正确",
									Toast.LENGTH_SHORT);
						}
					}
				}

				// The password is sent even when it is empty, which happens when only the phone or
				// email changed.
				if (isOK) {
					HttpRequester requester = new HttpRequester();
					RequestParams params = new RequestParams();
					params.add("user.id", user.getUserId() + "");
					params.add("user.password", password);
					params.add("user.telephone", phone);
					LogUtil.logInfo(getClass(), "telephone-->" + phone);
					params.add("user.email", email);
					LogUtil.logInfo(getClass(), "email-->" + email);
					requester.post("http://repair.example:9082/RepairService/business_userUpdate.do", params,
							new ModifyUserCallback(UserInfoActivity.this));
				}
			} else {
				this.editing = !this.editing;
				phoneInput.setEnabled(this.editing);
				emailInput.setEnabled(this.editing);
				editContainer.setVisibility(this.editing ? View.VISIBLE
						: View.GONE);
				editButton.setText(this.editing ? ResourceIds.commit_edit
						: ResourceIds.title_edit_userinfo);
			}
		}
	}
}
