/*
 * Runs the startup network steps on timers. onStartCommand reads the device IP and DHCP gateway
 * into AppConfig and starts a ClientIpTask every second, or sends message 3 to its
 * InitServiceHandler when Wi-Fi is off. startIpFetch and restartPollTimer start OuterIpTask and
 * RoomNumTask at 5 s intervals. Each start cancels the previous timer of its kind and zeroes its
 * counter first, so the service schedules at most one timer of each kind. The static accessors are
 * the only way other classes reach the private timers, handler and counters, and showWifiAlert
 * prompts the user when Wi-Fi is missing or wrong.
 */
package com.prinevel.accessplatform.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.WindowManager;

import com.prinevel.accessplatform.activity.BaseActivity;

import java.util.Timer;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.ClientIpTask;
import unnamed.InitServiceHandler;
import unnamed.Logger;
import unnamed.NoOpClickListener;
import unnamed.OuterIpTask;
import unnamed.RoomNumTask;
import unnamed.ServerConfig;
import unnamed.WifiInfoHolder;
import unnamed.WifiSettingsListener;

/**
 * 向室外机发送端口映射指令, 获取室外机IP等初始化操作的服务
 */
public class InitService extends Service {
	
	/**
	 * Static and only assigned while null, so once the first dialog has been created no further
	 * dialog is built for the rest of the process.
	 */
	private static AlertDialog alertDialog = null;
	private Timer mapTimer;
	private Timer pollTimer;
	private Timer ipTimer;
	/**
	 * Each counter is zeroed when its timer restarts: retryCount with mapTimer, tickCount with
	 * ipTimer and elapsedTicks with pollTimer.
	 */
	private int retryCount = 0;
	private int tickCount = 0;
	private int elapsedTicks = 0;
	/**
	 * One handler per service instance, bound to it; onStartCommand sends it message 3 when Wi-Fi
	 * is disabled.
	 */
	private Handler handler = new InitServiceHandler(this);
	
	/**
	 * These static accessors take the service as an argument and give code outside this class read
	 * and write access to its private fields.
	 */
	public static Timer getMapTimer(InitService service) { return service.mapTimer; }
	public static Timer getPollTimer(InitService service) { return service.pollTimer; }
	public static Timer getIpTimer(InitService service) { return service.ipTimer; }
	public static Handler getHandler(InitService service) { return service.handler; }
	public static void setTickCount(InitService service, int count) { service.tickCount = count; }
	public static int getTickCount(InitService service) { return service.tickCount; }
	public static int getElapsedTicks(InitService service) { return service.elapsedTicks; }
	public static void setElapsedTicks(InitService service, int count) { service.elapsedTicks = count; }
	public static int getRetryCount(InitService service) { return service.retryCount; }
	public static void setRetryCount(InitService service, int count) { service.retryCount = count; }
	
	/**
	 * 是否是游客
	 */
	public static boolean isVisitor(InitService service, String str) {
		// This is an exact, case-sensitive match, and a null str throws NullPointerException
		// because equals is called on it.
		if(str.equals("visitor")) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 重新启动轮询入户分机连接房间号的任务
	 */
	public static void restartPollTimer(InitService service) {
		// A cancelled Timer cannot be scheduled again, so the old one is stopped and a fresh Timer
		// is created.
		if(service.pollTimer != null)
			service.pollTimer.cancel();
		service.elapsedTicks = 0;
		service.pollTimer = new Timer();
		// The first run happens immediately (delay 0), then every 5000 ms.
		service.pollTimer.schedule(new RoomNumTask(service, (byte) 0), 0, 5*1000);
	}


	/**
	 * 提示用户连接wifi
	 */
	public static void showWifiAlert(InitService service) {
		// 已初始化, 弹出对话框
		if (BaseActivity.isInitialized()) {
			// The dialog is shown only if the app reports it is initialised and no dialog exists
			// yet. A dialog built on the application context has no window token, so its window
			// type is set to TYPE_SYSTEM_ALERT before show.
			if (alertDialog == null
					&& AppInitializer.getInstance().getInitialized()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(service.getApplicationContext());
				builder.setTitle("智能家居wifi设置");
				builder.setMessage("当前wifi没有连接或连接不正确，请重新设置？");
				builder.setPositiveButton("确定", new WifiSettingsListener(service));
				builder.setNegativeButton("取消", new NoOpClickListener(service));
				alertDialog = builder.create();
				alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				alertDialog.show();
			}
		// 没初始化好
		} else {
			// Before initialisation a notification is used instead of the dialog. Tapping it opens
			// the system Wi-Fi settings, and NEW_TASK is needed because a service context has no
			// activity task.
			Intent i = new Intent();
			i.setAction(Settings.ACTION_WIFI_SETTINGS);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 通知栏
			NotificationManager notificationMgr = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			long when = System.currentTimeMillis();
			Notification n = new Notification(android.R.drawable.stat_notify_voicemail,
					"智能家居wifi设置", when);
			// Lights, sound and vibration defaults are combined, and FLAG_AUTO_CANCEL removes the
			// notice once it is tapped.
			n.defaults = Notification.DEFAULT_LIGHTS;
			n.defaults |= Notification.DEFAULT_SOUND;
			n.defaults |= Notification.DEFAULT_VIBRATE;
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			PendingIntent it = PendingIntent.getActivity(service, 0, i, 0);
			n.setLatestEventInfo(service, "智能家居wifi设置", "当前wifi没有连接或连接不正确，请重新设置？", it);
			// Id 0 is the same id that onStartCommand cancels, so the next service start clears
			// this notice.
			notificationMgr.notify(0, n);
		}
	}
	
	/**
	 * 开始轮询获取室外机IP
	 */
	public final void startIpFetch() {
		Logger.info("InitService", "initService show : 启动获取室外机IP的任务").print();
		// 停掉上次轮询
		if (ipTimer != null) {
			ipTimer.cancel();
		}
		// 开始轮询
		tickCount = 0;
		ipTimer = new Timer();
		// tickCount was reset to 0 just above; the task runs at once and then every 5 s.
		ipTimer.schedule(new OuterIpTask(this, (byte) 0), 0, 5*1000);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 取消之前弹出的wifi设置通知
		((NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		// 获取本地IP和网关IP
		WifiInfoHolder holder = new WifiInfoHolder(getApplicationContext());
		// The device's own address becomes clientIp and the DHCP gateway becomes host, both turned
		// from int form into dotted strings by formatIpAddress.
		if (holder.wifiManager.isWifiEnabled()) {
			AppConfig.clientIp = holder.wifiManager.isWifiEnabled() ? 
						Formatter.formatIpAddress(holder.connectionInfo.getIpAddress()) : holder.getWifiStateText();
			AppConfig.host = holder.wifiManager.isWifiEnabled() ?
						Formatter.formatIpAddress(holder.dhcpInfo.gateway) : holder.getWifiStateText();
			// The stored host is whatever mainHostOrDefault returns for the DHCP gateway
			// address.
			AppConfig.host = ServerConfig.mainHostOrDefault(AppConfig.host);
			// 开始连接
			if (mapTimer != null) {
				mapTimer.cancel();
			}
			// The counter restarts at 0 for the new ClientIpTask run, matching the fresh timer.
			retryCount = 0;
			mapTimer = new Timer();
			Logger.info("InitService", "initService--->启动发送端口映射指令任务").print();
			// Fires at once and then every 1000 ms, five times as often as the IP and room-number
			// timers.
			mapTimer.schedule(new ClientIpTask(this, (byte) 0), 0, 1000);
		} else {
			// 没连接wifi
			Message message = Message.obtain();
			// No timer is started on this path; message 3 is left to InitServiceHandler.
			message.what = 3;
			handler.sendMessage(message);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
