/*
 * Shows a visitor alert over the lock screen as a non-cancelable dialog and runs a
 * NotificationAlert while the activity is in the foreground. The activity can be closed by a
 * one-shot 60-second PopupTimerTask, a "Finish_VideoPlayActivity" broadcast, or a new intent
 * flagged "serviceSocket". Each of these goes through the helper classes built in onCreate. The
 * static accessors hand those helpers the handler, the alert, the camera URLs and the class name.
 * onDestroy undoes everything that onCreate sets up.
 */
package com.prinevel.accessplatform.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;

import java.util.Timer;

import unnamed.AppInitializer;
import unnamed.NotificationAlert;
import unnamed.PopupConfirmListener;
import unnamed.PopupFinishHandler;
import unnamed.PopupFinishReceiver;
import unnamed.PopupTimerTask;
import unnamed.ToastUtil2;

@SuppressLint("NewApi")
public class PopupDialogActivity extends Activity {
    public static String originTag = "come from PopupDialogActivity";
    private Dialog visitorDialog;
    private Timer timer;

    private NotificationAlert socketHelper;
    private BroadcastReceiver finishReceiver;
    private String frontCameraUrl;
    private String panoramicCameraUrl;
    private String className = PopupDialogActivity.class.getSimpleName();

    /**
     * Built with this activity; onNewIntent posts the message with what 16 to it, and getHandler
     * exposes it to the helper classes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new PopupFinishHandler(this);

    /**
     * These static accessors take the activity as an argument so the separate helper classes can
     * reach its private fields.
     */
    public static Handler getHandler(PopupDialogActivity activity) {
        return activity.handler;
    }

    public static void setCount(PopupDialogActivity activity, int count) {}

    public static void setShowing(PopupDialogActivity activity, boolean showing) {}

    public static NotificationAlert getNotificationAlert(PopupDialogActivity activity) {
        return activity.socketHelper;
    }

    public static String getFrontCameraUrl(PopupDialogActivity activity) {
        return activity.frontCameraUrl;
    }

    public static String getPanoramicCameraUrl(PopupDialogActivity activity) {
        return activity.panoramicCameraUrl;
    }

    public static String getClassName(PopupDialogActivity activity) {
        return activity.className;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        socketHelper.stopAlert();
        if (timer != null) {
            timer.cancel();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Lets the window appear above the lock screen, wakes the screen and keeps it on while
        // shown.
        this.getWindow().addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | LayoutParams.FLAG_KEEP_SCREEN_ON
                | LayoutParams.FLAG_TURN_SCREEN_ON);
        timer = new Timer();

        socketHelper = new NotificationAlert(this);
        AlertDialog.Builder visitBuilder = new AlertDialog.Builder(this);
        visitBuilder.setTitle("有人来访");
        visitBuilder.setMessage("点击确定查看来访……");
        visitBuilder.setPositiveButton("确定", new PopupConfirmListener(this));

        // Back or outside taps cannot dismiss the dialog, leaving the positive button's
        // PopupConfirmListener as its way out.
        visitBuilder.setCancelable(false);

        visitorDialog = visitBuilder.create();
        visitorDialog.show();

        // Fires once after 60 * 1000 = 60000 ms unless a key event or onDestroy cancels the timer
        // first.
        timer.schedule(new PopupTimerTask(this), 60 * 1000);
        finishReceiver = new PopupFinishReceiver(this);
        IntentFilter mFilter01 = new IntentFilter();
        mFilter01.addAction("Finish_VideoPlayActivity");

        // Stays registered until onDestroy unregisters it, which keeps the receiver from leaking.
        registerReceiver(finishReceiver, mFilter01);

        Intent intent = this.getIntent();
        // Without extras both URLs stay null, and the static getters then return null.
        if (intent != null && intent.getExtras() != null) {
            frontCameraUrl = intent.getExtras().getString("url_front_camera");
            panoramicCameraUrl = intent.getExtras().getString("url_panoramic_camera");
        }
    }


    @Override
    protected void onDestroy() {
        if (visitorDialog != null) {
            visitorDialog.dismiss();
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        // Cleared on every destroy, whichever path ended the activity.
        AppInitializer.enabled = false;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Only an intent with "serviceSocket" set to true ends the visit: the alert stops, a toast
        // shows, and the what-16 message reaches the handler 1000 ms later.
        if (intent.getBooleanExtra("serviceSocket", false)) {
            socketHelper.stopAlert();
            ToastUtil2.makeText(this, "来访结束！").show();

            Message msg = Message.obtain();
            msg.what = 16;
            handler.sendMessageDelayed(msg, 1000);
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // The alert restarts on every resume and stops on every stop, so it resumes if the
        // activity comes back to the foreground.
        socketHelper.startAlert();
        super.onResume();
    }


    @Override
    protected void onStop() {

        socketHelper.stopAlert();

        super.onStop();
    }
}
