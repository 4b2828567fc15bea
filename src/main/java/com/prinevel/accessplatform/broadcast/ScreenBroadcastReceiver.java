/*
 * Tracks the screen lock state in the static AppInitializer.enabled flag: screen off sets it true,
 * and a user unlock (USER_PRESENT) sets it false.
 */
package com.prinevel.accessplatform.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppInitializer;
import unnamed.Logger;

/**
 * 屏幕锁屏广播接受器
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
	
	private String action = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		action = intent.getAction();
		// Screen-on by itself changes nothing, so the flag stays true until the user actually gets
		// past the keyguard.
		if (Intent.ACTION_SCREEN_ON.equals(action)){
		}else if (Intent.ACTION_SCREEN_OFF.equals(action)){ // 锁屏
			Logger.info("ScreenBroadcastReceiver", "锁屏").print();
			AppInitializer.enabled = true;
		}else if (Intent.ACTION_USER_PRESENT.equals(action)){ // 解锁
			Logger.info("ScreenBroadcastReceiver", "解锁").print();
			AppInitializer.enabled = false;
		}
	}
}
