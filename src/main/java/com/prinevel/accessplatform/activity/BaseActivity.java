/*
 * Common base for this package's screens. Its onCreate calls the subclass hook hideTitleBar before
 * the platform onCreate, requests a window with no title itself, and registers the activity with
 * the shared ActivityTracker.
 */
package com.prinevel.accessplatform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ActivityTracker;

/**
 * 项目中Activity基类，继承此类的页面会注册到Activity管理对象中
 */
public abstract class BaseActivity extends Activity{
	
	/**
	 * Private and never reassigned here, so isInitialized always returns true.
	 */
	private static boolean initialized = true;
	
	private ActivityTracker manager = null;
	
	public static boolean isInitialized() {
		return BaseActivity.initialized;
	}
	
	/**
	 * Fetches the tracker singleton on first use and reuses it for the add and bind calls.
	 */
	private ActivityTracker getManager(){
		if(this.manager == null){
			this.manager = ActivityTracker.getInstance();
		} 
		return this.manager;
	}
	
	protected void hideTitleBar() { }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before any subclass calls setContentView, because window
		// features must be requested before the content is created.
		hideTitleBar();
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 注册到管理列表中
		this.getManager().addActivity(this);
		this.getManager().bindActivity(this);
		
	}
}
