package com.prinevel.accessplatform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 检测服务被销毁后启动的守护服务
 */
public class GuardService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 重新启动检测是否有人来访的服务
		getApplicationContext().startService(new Intent(getApplicationContext(), MonitorService.class));
		stopSelf();
		return START_NOT_STICKY;
	}
}
