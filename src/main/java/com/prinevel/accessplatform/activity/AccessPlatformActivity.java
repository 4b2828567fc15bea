/*
 * Main access-platform screen, with buttons that open the defence-mode, scene, monitoring,
 * visitor-record and one-key-help screens, and a menu entry that opens the server settings screen.
 * onCreate loads the server address and reads the isPlugin and offlogin extras, which decide
 * whether monitoring is hidden and whether help is blocked. It then starts VisitRecordDownloader
 * on its own thread. Static getters that take the instance expose the handler, preferences, visit
 * button and serverAddress. The pending visitor count in the "setting" preferences drives the
 * visit button's badge in onResume, and the visit button folds that count into a running total.
 */
package com.prinevel.accessplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.prinevel.accessplatform.view.NewAccessButton;

import unnamed.LocalImageStore;
import unnamed.Logger;
import unnamed.ResourceIds;
import unnamed.ServerUrls;
import unnamed.ToastUtil2;
import unnamed.VisitRecordDownloader;
import unnamed.VisitRecordHandler;

/**
 * 门禁平台主界面
 * 		显示布撤防、监控、情景、访客按钮,帮助按钮
 */
public class AccessPlatformActivity extends BaseActivity implements View.OnClickListener {
	/*声明控件*/
	private NewAccessButton preventButton;		//点击进入设防模式设置界面
	private NewAccessButton contextualButton;	//点击进入情景设置界面
	private NewAccessButton monitorButton;		//点击进入监控界面
	private NewAccessButton visitButton;		//点击进入访客记录界面
	private NewAccessButton helpButton;			//点击打开一键帮助功能
	private LinearLayout backLayout;			//点击关闭该界面
	
	/**
	 * Starts at 0, so the first back press is always far more than 5 seconds after it and only
	 * shows the hint.
	 */
	private long lastBackTime;	//按下返回键时的时间
	
	public static Object lock = new Object();
	private Window window;//当前窗口
	
	private boolean offlineLogin = false;	//离线登录标示
	private boolean isPlugin = false;
	
	/**
	 * Set in onCreate from LocalImageStore.getAppDir(), and read through getServerAddress.
	 */
	private String serverAddress;
	public static String getServerAddress(AccessPlatformActivity acc){
		return acc.serverAddress;
	}
	/**
	 * Field initialisers run while the activity is constructed on the main thread, so this Handler
	 * uses the main looper and passes its messages to VisitRecordHandler. worker is the runnable
	 * that onCreate runs on a separate thread.
	 */
	private Handler handler = new Handler(new VisitRecordHandler(this));
	private Runnable worker = new VisitRecordDownloader(this);
	
	/**
	 * These static getters take the instance so that classes outside the activity can reach its
	 * private handler, prefs and visit button.
	 */
	public static Handler getHandler(AccessPlatformActivity acc) {
		return acc.handler;
	}
	
	private SharedPreferences prefs;	//类XML形式存储的系统配置信息
	
	public static SharedPreferences getPrefs(AccessPlatformActivity acc) {
		return acc.prefs;
	}
	
	public static NewAccessButton getVisitButton(AccessPlatformActivity acc) {
		return acc.visitButton;
	}
	
	/*设置标题栏隐藏*/
	@Override
	protected final void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		/*如果同时点击两点以上,则将后续点击事件取消*/
		if(event.getPointerCount() >= 2) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public void onBackPressed() {
		/*获取当前系统时间*/
		long currentTime = System.currentTimeMillis();
		
		// Example: a press at 1000 ms records the time; a press at 4000 ms (3000 < 5000) finishes;
		// a press at 7000 ms instead would show the hint again and restart the window. Plugin
		// launches skip the confirmation.
		if(isPlugin || currentTime - lastBackTime < 5*1000) {	//若来自插件或距上次点击返回键不足5秒,则直接关闭该界面
			/*关闭该Activity*/
			finish();
		}else{	//否则提示再次点击
			ToastUtil2.makeText(this, "再次点击返回键退出").show();
			
			/*记录返回键按键时间*/
			lastBackTime = currentTime;
		}
	}
	
	/*
	 * 点击事件处理方法
	 	* @param view	受影响的布局
	 */
	@Override
	public void onClick(View view) {
		if(view.getId() == ResourceIds.contextual_button) {			/*"情景设置"按钮*/
			/*起动可情景设置界面并显示*/
			Intent intent = new Intent(this,ContextualModelActivity.class);
			startActivity(intent);
		}else if(view.getId() == ResourceIds.visit_button) {		/*"访客记录"按钮*/
			// -1 means no pending records. Example: 3 pending and a total of 10 store 13 as the
			// total and -1 as pending, so onResume clears the badge on return.
			int visitingRecordRenew = prefs.getInt("vistingRecordRenew", -1);	//获取待读访客记录条数(不需要判断是否为空，没有赋值也有默认值)
			if(visitingRecordRenew > 0){	//进入未读访客界面，新增与查看记录总数增加
				int visitingRecordNum = prefs.getInt("VisitRecordNum", 0);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("vistingRecordRenew", -1);
				editor.putInt("VisitRecordNum", (visitingRecordNum+visitingRecordRenew));
				editor.commit();
			}
			/*起动访客记录界面并显示*/
			Intent intent = new Intent(this,VisitingRecordsActivity.class);
			startActivity(intent);
		}else if(view.getId() == ResourceIds.prevent_button) {	/*"设防模式"按钮*/
			/*启动设防模式界面*/
			Intent intent = new Intent(this, SettingPreventMode.class);
			startActivity(intent);
		}else if(view.getId() == ResourceIds.monitor_button) {		/*"监控"按钮*/
			/*启动监控界面*/
			  Intent intent = new Intent(this,MonitoringActivity.class);
			  startActivity(intent);	
		}else if(view.getId() == ResourceIds.help_button) {		/*"帮助"按钮*/
			// offlineLogin comes from the offlogin extra read in onCreate; the help screen opens
			// only when that extra is false or absent.
			if(offlineLogin) {	//若是离线登录,则弹出提示"离线登录不能使用该功能"
				ToastUtil2.makeText(getApplicationContext(), "离线登录不能使用该功能！").show();
			}else{	//在线登录,启动帮助界面
				Intent intent = new Intent(getApplicationContext(), OneKeyHelpActivity.class);
				startActivity(intent);
			}
		}else if(view.getId() == ResourceIds.back_layout) {	/*"返回"按钮*/
			finish();
		}
	}
	
	/*菜单键:"门禁设置",设置门禁服务器地址*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "门禁设置");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item opens the server settings screen, and onCreateOptionsMenu adds just one
		// item.
		startActivity(new Intent(this, AccessConfigActivity.class));
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The server address is loaded before any view, listener or thread is set up.
		ServerUrls.loadServerAddress(this);
				
		window = this.getWindow();//获取当前窗口
		WindowManager.LayoutParams params = window.getAttributes();//获取窗口参数
        // The low-profile flag dims the system bars while this window is shown.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;//设置参数
        window.setAttributes(params);//重设窗口参数
        
		this.setContentView(ResourceIds.activity_access_platform);
		
		/*初始化各控件*/
		preventButton = (NewAccessButton) this.findViewById(ResourceIds.prevent_button);
		contextualButton = (NewAccessButton) this.findViewById(ResourceIds.contextual_button);
		monitorButton = (NewAccessButton) this.findViewById(ResourceIds.monitor_button);
		visitButton = (NewAccessButton) this.findViewById(ResourceIds.visit_button);
		helpButton = (NewAccessButton) this.findViewById(ResourceIds.help_button);
		backLayout = (LinearLayout) this.findViewById(ResourceIds.back_layout);
		
		/*获取标识符->判断是否是来自插件*/
		Intent intent = this.getIntent();
		// Without the extra, isPlugin stays false and the screen behaves as a normal launch.
		if(intent != null) {
			this.isPlugin = intent.getBooleanExtra("isPlugin", false);
		}
		
		/*获取离线登录标识*/
		offlineLogin = intent.getBooleanExtra("offlogin", false);	
		
		// The store is constructed before getAppDir is read, and the resulting directory path
		// becomes serverAddress.
		new LocalImageStore();
		serverAddress = LocalImageStore.getAppDir();
		prefs = this.getSharedPreferences("setting", Context.MODE_APPEND);
		
		/*给各控件设置监听*/
		contextualButton.setOnClickListener(this);
		visitButton.setOnClickListener(this);
		preventButton.setOnClickListener(this);
		
		// In plugin mode the monitor button is removed from the layout and gets no click listener.
		if(isPlugin){
			monitorButton.setVisibility(View.GONE);
		}else{
			monitorButton.setOnClickListener(this);
		}
		helpButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
        
        // Started last, once prefs, the handler and all buttons exist. A new thread starts on
        // every onCreate, including recreation after a configuration change.
        Thread t = new Thread(worker);
		t.start();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// noticeTotalRenew is read here only for the log line; just vistingRecordRenew changes the
		// badge.
		int visitingRecordTotal = prefs.getInt("noticeTotalRenew", -1);//获取待读通知总数
		int visitingRecordRenew = prefs.getInt("vistingRecordRenew", -1);//获取待读访客记录条数

		Logger.obtain("AccessActivity", "noticeTotalRenew-->" + visitingRecordTotal).log();
		Logger.obtain("AccessActivity", "vistingRecordRenew-->" + visitingRecordRenew).log();
		
		// The badge text is set only for a positive count. A count of 0 or -1 clears the previous
		// text.
		if(visitingRecordRenew>0) 				//有待读访客记录时显示条数
			visitButton.setNewText(visitingRecordRenew+"");
		else
			visitButton.setNewText("");
		
		super.onResume();
	}

}
