// Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly:crashreport): the served AAR sends a launch
// report to its own servers on initCrashReport, and no run here may reach an address outside this machine.
// It keeps the one call the app makes, and the callback type CrashConfig names, and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean debug) {
		Log.i("CrashReport", "crash reporting stand-in, app id " + appId);
	}

	// the crash callback's type, named by CrashConfig
	public static class CrashHandleCallback {
	}
}
