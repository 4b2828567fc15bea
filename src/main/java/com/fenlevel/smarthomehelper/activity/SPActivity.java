/*
 * Base activity that runs the beforeSuperCreate hook before the framework's onCreate, then applies
 * the application's settings and registers the activity with the application. It also tracks,
 * through a static flag, whether the app's process has left the foreground. onStop clears the flag
 * when no foreground process of this package is found. The next onResume with the network online
 * sets the flag again and, if a user is logged in, starts InitService.
 */
package com.fenlevel.smarthomehelper.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinevel.accessplatform.service.InitService;
import com.fenlevel.smarthomehelper.application.Application;
import com.fenlevel.smarthomehelper.application.SPApplication;

import java.util.List;

/**
 * 客制化Android Activity
 *
 * @see Activity
 */
public abstract class SPActivity extends Activity {
    /**
     * Static, so one value is shared by every subclass instance; it starts true, so resumes before
     * any trip to the background start nothing.
     */
    private static boolean needServiceRestart = true;
    private Application application;

    /**
     * Runs before super.onCreate, the place for window feature requests that must precede content.
     */
    protected void beforeSuperCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeSuperCreate();
        super.onCreate(savedInstanceState);
        ((SPApplication) getApplication()).getSettings().attach(this);
        ((SPApplication) getApplication()).getSettings().apply(this);
        application = (Application) getApplication();
        application.addActivity(this);

    }

    @Override
    protected void onResume() {

        // The flag is set back to true before the session check, so without a logged-in user the
        // service is not started until the app goes to the background again. While offline the
        // flag stays false and the check repeats on each resume.
        if (application.isNetworkOnline() && !needServiceRestart) {
            needServiceRestart = true;
            if (application.getUserSession() != null) {
                Intent intent = new Intent(getApplicationContext(), InitService.class);
                startService(intent);
            }

        }
        super.onResume();
    }


    @Override
    protected void onStop() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // Assume background unless a process named after this package is found with foreground
        // importance; a null process list also counts as background.
        boolean isBackground = true;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.processName.equals(packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isBackground = false;
                    break;
                }
            }
        }
        if (isBackground) {
            needServiceRestart = false;
        }
        super.onStop();
    }
}
