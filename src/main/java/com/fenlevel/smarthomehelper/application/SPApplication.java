/*
 * Base application that creates shared objects on first use: getSettings fetches the
 * ActivityTracker instance once, and getDatabase gets and opens the CacheManager. onCreate starts
 * Bugly crash reporting, then AppInitializer, SessionManager and UserInfoStore.
 */
package com.fenlevel.smarthomehelper.application;

import com.tencent.bugly.crashreport.CrashReport;

import unnamed.ActivityTracker;
import unnamed.AppInitializer;
import unnamed.CacheManager;
import unnamed.SessionManager;
import unnamed.UserInfoStore;

/**
 * 本类作用：全局数据配置
 */
public class SPApplication extends android.app.Application
{	
	private CacheManager database;
	
	private ActivityTracker settings = null;

	public final ActivityTracker getSettings()
	{
		if (this.settings == null)
			this.settings = ActivityTracker.getInstance();
		return this.settings;
	}

	public final CacheManager getDatabase()
	{
		// open runs only when the instance is first created, so later callers share the already
		// opened database.
		if (this.database == null) {
			this.database = CacheManager.getInstance(this);
			this.database.open();
		}
		return this.database;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
		
		AppInitializer.getInstance().init(this, false);
		SessionManager.init(this);
		UserInfoStore.init(this);
	}
	
}
