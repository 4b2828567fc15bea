/*
 * Sets up crash reporting when the process starts, using the app id from AppConstants, and then
 * runs the AppInitializer singleton's init with this application as context.
 */
package com.prinevel.accessplatform.application;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AppConstants;
import unnamed.AppInitializer;

public class AccessPlatformApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化bugly
		CrashReport.initCrashReport(this, AppConstants.appId, true);
		AppInitializer appInitializer = AppInitializer.getInstance();
		appInitializer.init(this, true);
	}
}
