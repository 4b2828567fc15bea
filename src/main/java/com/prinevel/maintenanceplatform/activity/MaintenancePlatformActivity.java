/*
 * Base activity: calls the configureWindow hook before super.onCreate, because window features
 * must be requested before content is set, then registers the activity with the ActivityTracker
 * singleton as added and current.
 */
package com.prinevel.maintenanceplatform.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ActivityTracker;

public abstract class MaintenancePlatformActivity extends Activity {
	private ActivityTracker platformHelper;

	/**
	 * Fetches the singleton once and caches it in the field.
	 */
	private ActivityTracker getPlatformHelper() {
		if (platformHelper == null) {
			platformHelper = ActivityTracker.getInstance();
		}
		return platformHelper;
	}

	protected void configureWindow() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		configureWindow();
		super.onCreate(savedInstanceState);
		getPlatformHelper().addActivity(this);
		getPlatformHelper().setCurrentActivity(this);
	}
}
