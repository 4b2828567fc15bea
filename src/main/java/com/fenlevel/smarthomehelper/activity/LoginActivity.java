/*
 * Login screen that fills the username and password fields from the first row of the local User
 * table, then posts the credentials to the login URL with a progress dialog showing. When the
 * device IMEI is usable, it is sent along as well. The login button plays a short press animation,
 * and the AnimationEndListener2 built with this activity receives its end. Credentials returned by
 * a finished registration arrive through onActivityResult and trigger a login straight away. The
 * public static methods give the listener, handler and callback objects built here access to
 * private fields and to the private login().
 */
package com.fenlevel.smarthomehelper.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.application.Application;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DbSession;
import unnamed.DialogBuilder;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.LoginCallback2;
import unnamed.LoginHandler3;
import unnamed.Logger2;
import unnamed.RequestParams;
import unnamed.ServerUrls2;
import unnamed.SystemUtils;
import unnamed.ToastUtil;
import unnamed.UpdateChecker;
import unnamed.User;
import unnamed.LogoutClickListener;
import unnamed.BlankDialogListener;
import unnamed.DismissDialogListener3;
import unnamed.VisitorLoginListener;
import unnamed.AnimationEndListener2;

public class LoginActivity extends SPActivity implements View.OnClickListener {
    /**
     * Set by readInputFields from the trimmed input or by onActivityResult from the returned
     * extras; login() reads both fields without reading the input views itself.
     */
    private String userName;
    private String password;
    private EditText userNameInput;
    private EditText passwordInput;
    private CheckBox recareview;
    private Button login;
    private TextView registerview;
    private TextView touristview;
    private Dialog progressDialog;
    /**
     * Built when the field is initialised, before onCreate, and handed out through getHandler.
     */
    private Handler handler = new LoginHandler3(this); //登陆信息处理回调
	private Application application;
	private DbSession dbSession;

    @Override
    public final void beforeSuperCreate() {
        // SPActivity.onCreate calls this before super.onCreate and before this class's
        // setContentView, which is the point at which a window feature request still takes effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {    	    	
    	// The request code is only logged; any result carrying data with resultCode 0 leads to a
    	// login attempt.
    	Logger2.log("LoginActivity", "requestCode-->" + requestCode);
    	
    	// resultCode 0 is Activity.RESULT_CANCELED, so this branch runs on a cancelled result that
    	// still carries an Intent with the "userName" and "password" extras.
    	if (resultCode == 0 && data != null) {
        	userName = data.getStringExtra("userName");
        	password = data.getStringExtra("password");
             
            login();
        }
    }
    
    /**
     * 按下手机返回键时的处理
     */
    @Override
    public void onBackPressed() 
    {
    	// Reports result code 2 to the activity that started this one before closing.
    	setResult(2, null);
   	 	finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {        
            case R.id.btn_login_loginBtn:       
                // All three animators go out and back over the same 150 ms, so the button fades to
                // invisible and shrinks to 80% midway, then returns to full opacity and size.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(login, "alpha", 1f, 0f, 1f);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(login, "scaleX", 1f, 0.8f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(login, "scaleY", 1f, 0.8f, 1f);

                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(150);
                animSet.playTogether(alphaAnimator,scaleXAnimator,scaleYAnimator);
                // The listener receives this activity and is notified when the 150 ms set ends.
                animSet.addListener(new AnimationEndListener2(this));
                animSet.start();
                break;
            case R.id.btn_login_register:
            	Intent intentRegister = new Intent(getApplicationContext(), RegisterActivity.class);
            	// Request code 10; the result, including credentials, comes back through
            	// onActivityResult.
            	startActivityForResult(intentRegister, 10);
                break;
            case R.id.textView_login_tourist:
            	// Asks for confirmation before a visitor login: "确定" runs VisitorLoginListener and
            	// "取消" runs DismissDialogListener3, both given this activity.
            	DialogBuilder touristDialog = new DialogBuilder(this);
            	touristDialog.message = "以游客身份登录将有许多功能受限";
                touristDialog.title = "提示";
             	touristDialog.setNegativeButton("取消", new DismissDialogListener3(this));
                touristDialog.setPositiveButton("确定", new VisitorLoginListener(this));
                touristDialog.create().show();
            	break;
            case R.id.title_back:
            	finish();
            	break;
        }
    }

    /**
     * 登录
     */
    private void login() {
    	
    	// Only exact empty strings are rejected; because readInputFields trims the input, a field
    	// of only spaces also ends up as "" and is caught here.
    	if("".equals(userName) || "".equals(password)){
    		ToastUtil.show(getApplicationContext(),"用户名或密码不能为空！", Toast.LENGTH_SHORT);     	
    	}else{    	
	    	 // Kept in a field so getProgressDialog can hand it to code that must dismiss it after
	    	 // the response.
	    	 progressDialog = DialogUtils.showProgressDialog(this, "登录中");
	         HttpClient httpClient = new HttpClient();
	         // Timeout of 10000 ms, i.e. 10 seconds.
	         httpClient.setTimeout(10000);
	         RequestParams params = new RequestParams();
	         params.put("sysUser.userName", userName);
	         params.put("sysUser.password", password);
	         String imei = SystemUtils.getImei(getApplicationContext());
	         // The "serial" parameter is added only when the IMEI is non-empty and not fifteen
	         // zeros; otherwise the request carries the username and password alone.
	         if (!DialogUtils.isEmpty(imei)&&!imei.equals("000000000000000")) {
	             params.put("serial",imei);
	         }
	         String url = ServerUrls2.getLoginUrl();
	         Logger2.log("LoginActivity", url);
	         // The post returns at once; LoginCallback2, given this activity, handles the reply.
	         httpClient.post(url, params, new LoginCallback2(this));
	     }
    }
    
    /**
     * Static entry point to the private login(), for code that only holds a LoginActivity
     * reference.
     */
    public static void triggerLogin(LoginActivity loginActivity) {
		loginActivity.login();
	}

	/**
	 * Copies the trimmed text of both input fields into userName and password, so it must run
	 * before triggerLogin for the current input to be sent.
	 */
	public static void readInputFields(LoginActivity loginActivity) {
		loginActivity.userName = loginActivity.userNameInput.getText().toString().trim();
	    loginActivity.password = loginActivity.passwordInput.getText().toString().trim();
	}

	public static CheckBox getKeepPasswordBox(LoginActivity loginActivity) {
		return loginActivity.recareview;
	}

	public static Application getAppInstance(LoginActivity loginActivity) {
		return loginActivity.application;
	}
	
	public static String getPassword(LoginActivity loginActivity) {
		return loginActivity.password;
	}

	public static Handler getHandler(LoginActivity loginActivity) {
		return loginActivity.handler;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userNameInput = (EditText) findViewById(R.id.ed_login_userName);  //用户名
        passwordInput = (EditText) findViewById(R.id.ed_login_password); //密码
        recareview = (CheckBox) findViewById(R.id.cb_login_keepPassword);  //保存密码
        login = (Button) findViewById(R.id.btn_login_loginBtn);
        registerview = (TextView) findViewById(R.id.btn_login_register);
        touristview = (TextView) findViewById(R.id.textView_login_tourist);
        Logger2.log("LoginActivity", "----onCreate----");  

        // Starts an update check each time this activity is created.
        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.checkUpdate();

        application = (Application) getApplication();

        login.setOnClickListener(this);
        registerview.setOnClickListener(this);
        touristview.setOnClickListener(this);

        AppUtils.setHintWithSize(getApplicationContext(), userNameInput,getResources().getString(R.string.login_userName));  //显示用户输入框提示文字
        AppUtils.setHintWithSize(getApplicationContext(), passwordInput,getResources().getString(R.string.login_password));  //显示密码输入框提示文字
        
        //数据库操作
        dbSession = application.getDatabase().openSession();
        
        // With no session the fields stay empty; with a session but no User table or no rows, they
        // also stay empty.
        if (dbSession != null) {
            boolean tableExisted = dbSession.tableExists(User.class);  //User表是否存在
            if (tableExisted) {
                // All filter arguments are null, so every User row is returned; only the first is
                // used.
                List<User> userList = dbSession.query(User.class, false, null, null, null, null, null);  //获取User数据
                
                if (userList.size() > 0) {
                    User user = userList.get(0);
                    
                    //是否是自动登录
                    if (user.getAutoLogin() == 0) {  //保存密码
                        userNameInput.setText(user.getUserName());
                        passwordInput.setText(user.getPassword());
                        recareview.setChecked(true);
                    } else {
                    	userNameInput.setText(user.getUserName());
                        passwordInput.setText(user.getPassword());
                    }
                }
            }
        }
        // Runs whether or not a session was opened, so closeSession receives the same value,
        // including null, that openSession returned.
        application.getDatabase().closeSession(dbSession);
    }
    
    /**
     * Builds the dialog on fromContext rather than on the activity; for user "tom" the message
     * reads "tom,是否离线登录？". The buttons run LogoutClickListener and BlankDialogListener with the
     * activity.
     */
    public static void showOfflineDialog(LoginActivity context, Context fromContext, String userName){
    	AlertDialog.Builder alert = new AlertDialog.Builder(fromContext);
        alert.setMessage(userName + "," + "是否离线登录？");

        alert.setPositiveButton("确定", new LogoutClickListener(context));

        //点击取消按钮
        alert.setNegativeButton("取消", new BlankDialogListener(context));
        alert.create().show();
    }

    /**
     * True only when the application holds a user session whose flag is the string "0"; no session
     * gives false.
     */
    public static boolean isSessionValid(LoginActivity context) {
    	/**
    	 * 首先判断是否有用户登录
    	 */
    	User user = context.application.getUserSession();
    	if (user == null)
    		return false;
    	/**
    	 * 然后取Flag，Flag为"0"时返回true，否则返回false
    	 */
    	String flag = user.getFlag();
    	return flag.equals("0") ;
    }

    /**
     * Returns the dialog from the latest login(), or null if login() has not run yet.
     */
    public static Dialog getProgressDialog(LoginActivity context) {
        return context.progressDialog;
    }
}
