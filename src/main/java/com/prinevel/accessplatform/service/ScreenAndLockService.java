/*
 * Wakes the screen and suspends the keyguard on each start, then asks ScreenLockHandler for
 * message 1 after 1.5 s. launchVideoPlayer opens VideoPlayerActivity from the service. onStart
 * releases the previous wake lock and keyguard lock before taking new ones, and onDestroy releases
 * the current ones.
 */
package com.prinevel.accessplatform.service;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

import unnamed.ScreenLockHandler;

/**
 * 点亮屏幕、解锁并启动视频界面的服务
 */
public class ScreenAndLockService extends Service {
	
	private KeyguardLock keyguardLock;
	private KeyguardManager keyguardManager;
	private PowerManager powerManager;
	private WakeLock wakeLock;
	private Handler handler = new ScreenLockHandler(this);

	public static void launchVideoPlayer(ScreenAndLockService service) {
		Intent intent = new Intent();
		// NEW_TASK is required because an activity started from a service has no existing task to
		// join.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(service.getApplicationContext(), VideoPlayerActivity.class);
		service.startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both managers are fetched once here; onStart depends on them being set before it runs.
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Each start releases the previous wake lock and keyguard lock before creating new ones.
		// onDestroy handles the latest ones.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
		// SCREEN_DIM_WAKE_LOCK keeps the screen on at least dimmed, and ACQUIRE_CAUSES_WAKEUP
		// turns the screen on at acquire time rather than only keeping it on.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Tag");
		// 点亮屏幕
		wakeLock.acquire();
		// Disabling through this lock hides the keyguard until reenableKeyguard is called on the
		// same lock object.
		keyguardLock = keyguardManager.newKeyguardLock("");
		// 解锁
		keyguardLock.disableKeyguard();
		// 解锁后1.5s通知handler
		handler.sendEmptyMessageDelayed(1, 1500);
	}
}
