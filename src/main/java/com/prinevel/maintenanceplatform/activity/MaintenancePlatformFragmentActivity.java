/*
 * Base fragment activity with the same configureWindow hook, run before super.onCreate. A static
 * appInForeground flag is shared by every subclass: onStop clears it when the app process is not
 * at foreground importance, and onResume sets it back to true.
 */
package com.prinevel.maintenanceplatform.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.List;

public abstract class MaintenancePlatformFragmentActivity extends
		FragmentActivity {
	private static boolean appInForeground = true;

	protected void configureWindow() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		configureWindow();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if (!appInForeground) {
			appInForeground = true;
		}
		super.onResume();
	}

	/** True when this app's process is running with foreground importance. */
	private boolean isApplicationInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		// A null result counts as not in the foreground.
		List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo runningAppProcessInfo : processes) {
				// Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The process name
				// must equal the package name.
				if ((runningAppProcessInfo.processName.equals(packageName))
						&& (runningAppProcessInfo.importance == 100))
					return true;
			}
		}
		return false;
	}

	@Override
	protected void onStop() {
		// Checked before super.onStop. A stop while another activity of this app is still in the
		// foreground leaves the flag true.
		if (!isApplicationInForeground(getApplicationContext())) {
			appInForeground = false;
		}
		super.onStop();
	}
}
