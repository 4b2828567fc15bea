/*
 * Splash screen that shows an orientation-dependent background and sends message 1 to an
 * InitActivityHandler built with this activity. The message goes after 5000 ms, or at once when
 * the activity is started with isLogOff. Public and static helpers expose the first-install flag,
 * auto-login from the stored User table, opening the main screen and starting login to outside
 * code. onActivityResult routes login results for request 291 to the main screen or to finish. For
 * request 293 it either restarts login on 256 or finishes on 288.
 */
package com.fenlevel.smarthomehelper.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.application.Application;

import java.util.List;

import unnamed.DbSession;
import unnamed.InitActivityHandler;
import unnamed.Logger2;
import unnamed.User;

/**
 * 初始化界面
 *
 */
public class InitActivity extends SPActivity {

	public InitActivity() {
		new Handler();
	}

	public static boolean isFirstInstall(InitActivity activity){
		// The preference file and the key are both named firstinstall, and a missing value reads
		// as true, so a fresh install reports true. Nothing in this class writes the value.
		SharedPreferences preferences	=	activity.getSharedPreferences("firstinstall", MODE_PRIVATE);
		return preferences.getBoolean("firstinstall", true);
	}
	
	public static Application getAppInstance(InitActivity activity) {
		return activity.application;
	}

	/**
	 * 全局变量
	 */
	private Application application;

	/** 数据库会话 */
	private DbSession dbSession;

	/** 登录类型，传给主界面 */
	private int loginType = 1;

	private ImageView	imageView;
	@Override
	protected final void beforeSuperCreate() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 启动消息处理器
	 */
	private Handler handler = new InitActivityHandler(this);

	/**
	 * 跳转到主界面
	 */
	public final void openMain(boolean isOffline) {

		// The offlogin extra is added only for offline entry, and the type extra only when the
		// application mode is 1; loginType is 1 on every path in this class. Finishing afterwards
		// removes the splash from the back stack.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);

		if(isOffline) {
			intent.putExtra("offlogin", true);
		}

		if(application.getMode() == 1){
			intent.putExtra("type", loginType);
		}

		startActivity(intent);

		finish();
	}

	/**
	 * 自动登录：数据库中第一个用户的自动登录标志为0时，将其设为当前用户
	 */
	public final boolean tryAutoLogin() {

		boolean isAutoLogined = false;
		// Auto-login is tried only when a session user already exists. The query with all-null
		// filters reads every User row, and only the first row is checked. The result is therefore
		// false when there is no session, no table, no rows, or a first user whose flag is not 0.
		if (application.getUserSession() != null) {
			dbSession = application.getDatabase().getSession();
			if (dbSession != null && dbSession.hasTable(User.class)) {
				List userLists = dbSession.query(User.class, false, null, null, null, null, null);
				User s;
				// 数据库中有用户信息
				if (userLists.size() > 0) {
					s = (User) userLists.get(0);
					if (s.getAutoLogin() == 0) {
						isAutoLogined = true;
						application.setUserSession(s);
					}
				}
			}
			// The session obtained above is stored back even when it is null or the table is
			// missing.
			application.getDatabase().setSession(dbSession);
		}
		return isAutoLogined;
	}
	
	public static void launchLogin(InitActivity activity) {
		activity.startLoginActivity();
	}
	
	/**
	 * 启动登录活动
	 */
	private void startLoginActivity() {
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		// 291 is the request code that onActivityResult checks first.
		startActivityForResult(intent, 291);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.info("InitActivity", "------resultCode:-----" + resultCode);

		if (requestCode == 291) {
			// Code 2 with data leaves this activity open unless offlogin is true, while code 2
			// with no data finishes it.
			if (resultCode == 1) {
				openMain(false);
			} else if (resultCode == 2) {
				Logger2.info("InitActivity", "------ACTIVITY_RESULT_FAIL----");
				if(data != null) {
					boolean offlogin = data.getBooleanExtra("offlogin", false);
					Logger2.info("InitActivity", "------offlogin----" + offlogin);
					if(offlogin) {
						openMain(true);
					}
				} else {
					finish();
				}
			} else if (resultCode == 3) {

				loginType = 1;

				openMain(false);
			}
		} else if (requestCode == 293) {
			if(resultCode == 256) {
				startLoginActivity();
			} else if(resultCode == 288) {
				finish();
			}
		} 
	}
	
	//适配横竖屏
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			imageView.setBackgroundResource(R.drawable.adv_bg_land);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			imageView.setBackgroundResource(R.drawable.adv_bg);
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		application = (Application) getApplication();
		setContentView(R.layout.activity_init);

		imageView = (ImageView) findViewById(R.id.imageview);
		
		// The log-off path sends message 1 at once and returns before any background is set.
		if(getIntent().getBooleanExtra("isLogOff", false)){
			handler.sendEmptyMessage(1);
			return;
		}
		
		//获取当前横竖屏状态
		int i = this.getResources().getConfiguration().orientation;
		if (i == Configuration.ORIENTATION_LANDSCAPE) {
			imageView.setBackgroundResource(R.drawable.adv_bg_land);
		} else if (i == Configuration.ORIENTATION_PORTRAIT) {
			imageView.setBackgroundResource(R.drawable.adv_bg);
		}
		
		// On a normal start, message 1 is delayed by 5000 ms.
		handler.sendEmptyMessageDelayed(1, 5000);
	}

}
