/*
 * Registration form that validates the fields one at a time in a fixed order, stopping at the
 * first failure with a toast and focus on the offending field. After every check passes, it posts
 * the form to the save-user URL with a progress dialog showing, and RegisterResponseCallback
 * handles the reply. The handler, wrapping RegisterMessageHandler, is made in the constructor, and
 * the static getters expose the dialog, handler and the submitted username and password. Leaving
 * by the back key or the title bar returns result code 7.
 */
package com.fenlevel.smarthomehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.Logger2;
import unnamed.RegisterMessageHandler;
import unnamed.RegisterResponseCallback;
import unnamed.RequestParams;
import unnamed.ServerUrls2;
import unnamed.ThemeApplier;
import unnamed.ToastUtil;

public class RegisterActivity extends SPActivity implements View.OnClickListener {
    //定义控件
	private LinearLayout titleBack;
    private EditText userNameInput;
    private EditText nameInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private RadioButton individualRadio;
    private EditText phoneInput;
    private EditText emailInput;
    /**
     * These default to "" so the static getters never return null before the first submit.
     */
    private String userName = "";
    private String password = "";
    private String realName = "";
    private String phone = "";
    private String email = "";
    private Button submitButton;
    //定义变量
    private Dialog progressDialog;
    private Handler handler;
    
    public static Dialog getProgressDialog(RegisterActivity context) {
        return context.progressDialog;
    }

	public static String getUserName(RegisterActivity context) {
		return context.userName;
	}

	public static String getPassword(RegisterActivity context) {
		return context.password;
	}

	public static Handler getHandler(RegisterActivity context) {
		return context.handler;
	}

    public RegisterActivity() {
        // Handler(Callback) binds to the Looper of the thread that constructs the activity and
        // routes messages to the RegisterMessageHandler.
        handler = new Handler(new RegisterMessageHandler(this, (byte) 0));
	}
 
    @Override
    public final void beforeSuperCreate() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    
    /**
    * 按下手机返回键时的处理
    */
   @Override
   public void onBackPressed() 
   {
   	 	// Result code 7 is not 0, so LoginActivity.onActivityResult does not start a login.
   	 	setResult(7);
   	 	finish();

   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // The theme is applied before setContentView so the inflated layout uses it.
        new ThemeApplier().apply(this);
        setContentView(R.layout.activity_register);
        //定义控件id      
        titleBack=(LinearLayout) findViewById(R.id.title_back);  //返回
        userNameInput = (EditText) findViewById(R.id.ed_register_userName); //用户名
        nameInput = (EditText) findViewById(R.id.ed_register_name);  //姓名
        passwordInput = (EditText) findViewById(R.id.ed_register_password);  //密码
        findViewById(R.id.view_register_password_line);  //密码-line
        confirmPasswordInput = (EditText) findViewById(R.id.ed_register_confirmPassword);  //再次密码
        individualRadio = (RadioButton) findViewById(R.id.rbtn_register_individualRegister);  //是否个人注册
        findViewById(R.id.rbtn_register_establishmentRegistration); // 是否机构注册 
        phoneInput = (EditText) findViewById(R.id.ed_register_phoneNumber);  //手机号
        emailInput = (EditText) findViewById(R.id.ed_register_Email);	//电子邮箱
        submitButton = (Button) findViewById(R.id.btn_register_submit);  //提交按钮
        getResources().getString(R.string.register_hint_userName); //获取用户名-提示文字
        
        //设置控件hint大小，参数依次为上下文，控件，控件hint
        AppUtils.setHintWithSize(this.getApplicationContext(), userNameInput, this.getResources().getString(R.string.register_hint_userName)); //显示用户控件提示文字
        AppUtils.setHintWithSize(this.getApplicationContext(), nameInput, this.getResources().getString(R.string.register_hint_name));  //显示用户控件提示文字
        AppUtils.setHintWithSize(this.getApplicationContext(), passwordInput, this.getResources().getString(R.string.register_hint_password));  //显示用户控件提示文字
        AppUtils.setHintWithSize(this.getApplicationContext(), confirmPasswordInput, this.getResources().getString(R.string.register_hint_samePwd));  //显示用户控件提示文字
        AppUtils.setHintWithSize(this.getApplicationContext(), phoneInput, this.getResources().getString(R.string.register_hint_phone));  //显示用户控件提示文字
        AppUtils.setHintWithSize(this.getApplicationContext(), emailInput, this.getResources().getString(R.string.register_hint_email));  //显示用户控件提示文字
        
        submitButton.setOnClickListener(this);
        titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	    	case R.id.title_back:
	    		// Same exit as onBackPressed: result code 7, then close.
	    		setResult(7);
            	finish();
	    		break;
        	case R.id.btn_register_submit:
                //整理用户输入数据
                userName = userNameInput.getText().toString().trim();
                Logger2.log("RegisterActivity", "username:" + userName);
                String username = this.userName;
                //用户名只能包含字母、数字、下划线，在6-18位之间
                Pattern pattern = Pattern.compile("[a-z0-9A-Z_]{6,18}");
                Matcher matches = pattern.matcher(username);
                //把正则表达式转换为boolean值 符合为1，不符合为0
                int x2 = matches.matches() ? 1 : 0;
                if (x2 == 0) {
                    ToastUtil.show(getApplicationContext(), "用户名输入格式不正确", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(userNameInput);
                    return;
                }

                realName = nameInput.getText().toString().trim();
                if (DialogUtils.isEmpty(this.realName)) {
                    ToastUtil.show(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(nameInput);
                    return;
                }

                password = passwordInput.getText().toString().trim();
                if (DialogUtils.isEmpty(password)) {
                    ToastUtil.show(this.getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(this.passwordInput);
                    return;
                }
                // Length is checked after trimming and allows 8 to 20 characters inclusive, e.g.
                // "abc1234" with 7 characters fails.
                if (password.length() < 8 || password.length() > 20) {
                	ToastUtil.show(this.getApplicationContext(), "密码长度为8-20", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(this.passwordInput);
                    return;
                }
                
                //禁止吧密码设置为纯数字
	           	if (Pattern.compile("^\\d+$").matcher(password).matches()) {
	           		ToastUtil.show(this.getApplicationContext(), "密码不能全是数字", Toast.LENGTH_SHORT);
	           		AppUtils.focusEditText(this.passwordInput);
	           		return;
	           	}
	           	
	           	//禁止把密码设置为纯字母
	           	if (Pattern.compile("^[a-zA-Z]+$").matcher(password).matches()) {
	           		ToastUtil.show(this.getApplicationContext(), "密码不能全是字母", Toast.LENGTH_SHORT);
	           		AppUtils.focusEditText(this.passwordInput);
	           		return;
	           	}

               	//密码只能输入大小写字母、数字、下划线、特殊字符只能输入 !@#*()_
	           	if (!Pattern.compile("^[!@#*()_\\w]*$").matcher(password).matches()) {
	           		ToastUtil.show(this.getApplicationContext(), "密码只能输入字母、数字,特殊字符只能使用: !@#*()_", Toast.LENGTH_SHORT);
	           		AppUtils.focusEditText(this.passwordInput);
	           		return;
	           	}   
	           	
                // The confirmation is trimmed like the password, so trailing spaces on either one
                // do not cause a mismatch.
                String againPassword = confirmPasswordInput.getText().toString().trim();
                if (!password.equals(againPassword)) {
                    ToastUtil.show(this.getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(this.confirmPasswordInput);
                    return;
                }
                // Unlike the earlier fields, phone and email are not trimmed before validation and
                // sending.
                phone = phoneInput.getText().toString();
                if (!DialogUtils.isMobileNumber(phone)) {
                    ToastUtil.show(this.getApplicationContext(), "手机号码输入不正确", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(this.phoneInput);
                    return;
                }
                email = emailInput.getText().toString();
                if (!DialogUtils.isEmail(email)) {
                    ToastUtil.show(this.getApplicationContext(), "邮件输入格式不正确", Toast.LENGTH_SHORT);
                    AppUtils.focusEditText(this.emailInput);
                    return;
                }
                // Kept in a field so getProgressDialog can hand it to the code that processes the
                // response.
                progressDialog = DialogUtils.showProgressDialog(this, "注册中");
                HttpClient httpClient = new HttpClient();
                
                //封装要加入请求中的参数
                RequestParams params = new RequestParams();
                params.put("sysUser.userName", this.userName);
                params.put("sysUser.password", password);
                params.put("sysUser.name", this.realName);
                params.put("sysUser.telephone", phone);
                params.put("sysUser.email", email);
                // "1" when the individual option is checked, otherwise "2".
                params.put("sysUser.registType", this.individualRadio.isChecked() ? "1" : "2");
                
                String url = ServerUrls2.getSaveUserUrl();  //注册地址
                
                //判断是否是个人注册
                String individual = this.individualRadio.isChecked() ? "1" : "2";
                // The logged URL masks the password as *** but includes the other submitted
                // values.
                String infoLog = url + "?sysUser.userName=" + userName + "&sysUser.password=***" + "&sysUser.name=" + this.realName + "&sysUser.telephone=" + phone + "&sysUser.email=" + email + "&sysUser.registType=" + individual;
                
                Logger2.log("RegisterActivity", infoLog);
                // The post returns at once; RegisterResponseCallback, given this activity, handles
                // the reply.
                httpClient.post(url, params, new RegisterResponseCallback(this));
                
                break;
        }
    }
}
