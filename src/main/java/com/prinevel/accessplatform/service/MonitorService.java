/*
 * Prepares visitor monitoring when the service is created. It posts a MonitorNotifyTask to a
 * handler on the creating thread. It then either initialises and connects the shared
 * SocketClient2, or, if the client exists and is ready, only swaps in this instance's
 * MonitorMessageHandler as listener. Whenever the service is destroyed it starts GuardService.
 */
package com.prinevel.accessplatform.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import unnamed.Logger;
import unnamed.MonitorMessageHandler;
import unnamed.MonitorNotifyTask;
import unnamed.SocketClient2;
import unnamed.SocketConnection;
import unnamed.VideoLauncher;
import unnamed.WifiInfoHelper;

/**
 * 检测是否有人来访的服务
 */
public class MonitorService extends Service {
	
	public SharedPreferences prefs;
	private VideoLauncher watcher = new VideoLauncher(this);
	private Handler postHandler = new Handler();

	public static VideoLauncher getWatcher(MonitorService service) { return service.watcher; }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		WifiInfoHelper wifiHelper = new WifiInfoHelper(MonitorService.this);
		SocketConnection connection = new SocketConnection();
		// 用于处理服务器消息
		MonitorMessageHandler myhandler = new MonitorMessageHandler(MonitorService.this);
		postHandler.post(new MonitorNotifyTask(this, wifiHelper));
		// Locking on the class makes the check-then-init a single step against other code that
		// locks SocketClient2.class, so two service creations cannot both initialise the client.
		synchronized(SocketClient2.class) {
			if (!SocketClient2.isCreated() || !SocketClient2.getInstance().isReady()) {
				SocketClient2 socketClient = SocketClient2.getInstance();
				socketClient.init(this, wifiHelper, connection, myhandler);
				// 连接服务器
				socketClient.startConnection();
			} else {
				SocketClient2.getInstance().setListener(myhandler);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		Logger.info("MonitorService", "启动检测服务被Destroy").print();
		// GuardService is started on every destroy, before super.onDestroy runs.
		Intent intent = new Intent(getApplicationContext(), GuardService.class);
		getApplicationContext().startService(intent);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info("MonitorService", "启动检测是否有人来访服务").print();
		return super.onStartCommand(intent, flags, startId);
	}
}
