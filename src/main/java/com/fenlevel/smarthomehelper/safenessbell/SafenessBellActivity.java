/*
 * An Android screen for a periodic check-in reminder, the safeness bell. It shows the bell's next
 * ring time or a running delay countdown, and lets the user report that they are safe or fetch
 * their bell details from the server. Launched with a "count" extra, it instead rings the default
 * ringtone in a loop, vibrates and schedules another ring five minutes later. onCreate loads the
 * user session and the stored bell before handling the launch intent, because the display code
 * reads both. Public static accessors expose private fields to the handler and callback classes,
 * which live outside this class.
 */
package com.fenlevel.smarthomehelper.safenessbell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.activity.SPActivity;
import com.fenlevel.smarthomehelper.application.Application;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlertHelper;
import unnamed.CameraPreviewCallback;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.Logger2;
import unnamed.MediaScanLogger;
import unnamed.NoopPictureCallback;
import unnamed.NoopShutterCallback;
import unnamed.PhotoSaveCallback;
import unnamed.RemindRegister;
import unnamed.RequestParams;
import unnamed.SafenessBellHandler;
import unnamed.SafenessInfoCallback;
import unnamed.SafenessSendCallback;
import unnamed.ServerUrls2;
import unnamed.SystemUtils;
import unnamed.ToastUtil;
import unnamed.User;

public class SafenessBellActivity extends SPActivity implements View.OnClickListener {

	@SuppressLint("SimpleDateFormat")
	public static String formatDuration(long time) {
		return new StringBuilder()
				.append(String.format("%02d", time / 60))
				.append(":")
				.append(String.format("%02d", time % 60)).toString();
	}

	/**
	 * Index of the camera opened by openFrontCamera. setCameraDisplayOrientation reads it to find
	 * that camera's mounting angle.
	 */
	private int cameraId = 0;
	/**
	 * Holds milliseconds briefly inside showNextRingTime, then seconds once the delayed-ring
	 * countdown is shown. The handler reads and writes it through getCountdown and setCountdown.
	 */
	private long countdown = 1L;
	/**
	 * Makes onCreate handle the launch intent once per instance. Later intents arrive through
	 * onNewIntent.
	 */
	private boolean firstLaunch = true;
	private Handler handler;
	private SurfaceHolder surfaceHolder;
	private boolean previewing;
	private Camera camera;
	private Application application6;
	private User userInfo;
	private RemindRegister bell;
	private AlertHelper alarm;
	private PowerManager.WakeLock wakeLock;
	private Dialog progressDialog;
	private SurfaceView surfaceView;
	private LinearLayout linear_layout_control_buttons;
	private TextView textView_safeness_info;
	private LinearLayout linearLayout_photo;
	private LinearLayout linearLayout_help;
	private LinearLayout linearLayout_call_safeness;
	private LinearLayout radiobutton_none_a14_java_camera;
	private LinearLayout llTitleBack;
	private ImageView imageView_handleSafeness;

	/**
	 * Static accessors let the handler and callback classes reach private state and
	 * showNextRingTime without making those members public.
	 */
	public static AlertHelper getAlarm(SafenessBellActivity activity) {
		return activity.alarm;
	}

	public static RemindRegister getBell(SafenessBellActivity activity) {
		return activity.bell;
	}

	public static void refreshBell(SafenessBellActivity activity, RemindRegister bell) {
		activity.showNextRingTime(bell);
	}

	public static long getCountdown(SafenessBellActivity activity) {
		return activity.countdown;
	}

	public static void setCountdown(SafenessBellActivity activity, long countdown) {
		activity.countdown = countdown;
	}

	public static TextView getTipView(SafenessBellActivity activity) {
		return activity.textView_safeness_info;
	}

	public static Handler getHandler(SafenessBellActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(SafenessBellActivity activity) {
		return activity.progressDialog;
	}

	public static Application getAppInstance(SafenessBellActivity activity) {
		return activity.application6;
	}

	public SafenessBellActivity() {
		// The handler is created in the constructor so it exists before any lifecycle method posts
		// messages to it. The three callback objects are built with this activity but not stored
		// here.
		handler = new SafenessBellHandler(this);
		new NoopShutterCallback(this);
		new NoopPictureCallback(this);
		new PhotoSaveCallback(this);
	}

	/**
	 * 关闭标题栏。
	 */
	@Override
	protected final void beforeSuperCreate() {
		// The no-title feature must be requested before any content view is set, which is why it
		// runs in the hook before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.beforeSuperCreate();
	}

	/**
	 * 扫描媒体文件。
	 * 
	 * @param imageFileName
	 *            照片文件路径
	 */
	public final void scanMediaFile(String imageFileName) {
		// Passing null as the MIME types lets the scanner infer the type from the file extension.
		// MediaScanLogger receives the completion callback.
		MediaScannerConnection.scanFile(this, new String[] { imageFileName },
				null, new MediaScanLogger(this));
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 reloads the session and the bell. Any other result leaves the
		// current user and bell unchanged.
		if (resultCode == 10) {
			userInfo = application6.getUserSession();
			if (userInfo.getAuthenticated()) {
				// 刷新平安钟信息
				bell = (RemindRegister) application6
						.queryFirst(RemindRegister.class);
				showNextRingTime(bell);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first posts message 2 to the handler, before dispatching on the view id. The
		// close button posts it a second time before finishing.
		handler.sendEmptyMessage(2);
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		// 点击打开拍照
		case R.id.ll_photo:
			// 隐藏控制选项，显示预览拍摄画框
			surfaceView.setVisibility(View.VISIBLE);
			linear_layout_control_buttons.setVisibility(View.GONE);
			setupPreview();
			break;
		// 关闭
		case R.id.ll_close:
			handler.sendEmptyMessage(2);
			finish();
			break;
		// 报平安
		case R.id.ll_call_safeness:
			ToastUtil.show(getApplicationContext(), "报平安", Toast.LENGTH_SHORT);
			if (!userInfo.getAuthenticated()) {
				ToastUtil.show(getApplicationContext(), "尚未注册平安钟", Toast.LENGTH_SHORT);
				return;
			}
			// Only state "2" blocks reporting here. Any other value, including null, passes on to
			// sendSafeness.
			if ("2".equals(bell.getState())) {
				ToastUtil.show(getApplicationContext(), "平安钟尚未启用", Toast.LENGTH_SHORT);
				return;
			}
			sendSafeness(bell);
			break;
		// 帮助
		case R.id.ll_help:
			// 隐藏控制选项，显示预览拍摄画框
			surfaceView.setVisibility(View.VISIBLE);
			linear_layout_control_buttons.setVisibility(View.GONE);
			setupPreview();
			break;
		case R.id.iv_safeness_handleSafeness:
			// Authenticated users fetch their bell details from the server, keyed by the device
			// serial. Everyone else is sent to HandleSafenessRemindActivity with request code 16,
			// and its result comes back through onActivityResult.
			if (userInfo.getAuthenticated()) {
				if (SystemUtils.getImei(this) == null){
					ToastUtil.show(getApplicationContext(), "手机序列号获取失败，无法获取平安钟信息，如有安全管理软件拦截，请撤销拦截", Toast.LENGTH_SHORT);
					return;
				}
				HttpClient client = new HttpClient();
				RequestParams params = new RequestParams();
				params.put("serial", SystemUtils.getImei(this));
				String url = ServerUrls2.getFindRemindRegisterUrl();
				Logger2.log(getClass(), url + "?" + params.toString());
				// The dialog is kept in a field so the response callback can reach it through
				// getProgressDialog.
				progressDialog = DialogUtils.showProgressDialog(this, "请稍等");
				client.request(url, params, new SafenessInfoCallback(this));
				
			} else
				startActivityForResult(new Intent(this,
						HandleSafenessRemindActivity.class),
						16);
			break;
		default:
			break;
		}

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Preview is stopped before the surface is re-attached and restarted under the new
		// configuration. Any exception is swallowed, which leaves previewing false if the restart
		// fails.
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			previewing = true;
			setCameraDisplayOrientation(this, cameraId, camera);
		} catch (final Exception e) {
			// nop
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		final Window localWindow = getWindow();
		localWindow.addFlags(4718592);
		localWindow.addFlags(2097280);
		super.onCreate(savedInstanceState);
		application6 = (Application) getApplication();
		userInfo = application6.getUserSession();
		setContentView(R.layout.activity_safeness_bell);
		surfaceView = (SurfaceView) findViewById(R.id.sv_safeness_camera);
		linear_layout_control_buttons = (LinearLayout) findViewById(R.id.ll_safeness_control);
		textView_safeness_info = (TextView) findViewById(R.id.tv_safeness_info);
		linearLayout_photo = (LinearLayout) findViewById(R.id.ll_photo);
		linearLayout_help = (LinearLayout) findViewById(R.id.ll_help);
		linearLayout_call_safeness = (LinearLayout) findViewById(R.id.ll_call_safeness);
		radiobutton_none_a14_java_camera = (LinearLayout) findViewById(R.id.ll_close);
		llTitleBack = (LinearLayout) findViewById(R.id.title_back);
		imageView_handleSafeness = (ImageView) findViewById(R.id.iv_safeness_handleSafeness);

		// 初始化选择控制按钮
		linearLayout_photo.setOnClickListener(this);
		linearLayout_help.setOnClickListener(this);
		linearLayout_call_safeness.setOnClickListener(this);
		radiobutton_none_a14_java_camera.setOnClickListener(this);
		llTitleBack.setOnClickListener(this);
		imageView_handleSafeness.setOnClickListener(this);

		// The alert helper must exist before handleIntent runs, because ringing uses its player,
		// context and vibrator.
		alarm = new AlertHelper(this);
		if (userInfo.getAuthenticated()) {
			// 读取平安钟信息
			bell = (RemindRegister) application6
					.queryFirst(RemindRegister.class);
		}
		if (firstLaunch) {
			// 处理Intent
			handleIntent(getIntent());
			firstLaunch = false;
		}
	}

	@Override
	protected void onDestroy() {
		handler.sendEmptyMessage(2);
		Logger2.log(getClass(), "onDestroy()");
		super.onDestroy();
	}

	/**
	 * 处理新的Intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger2.log(getClass(), "onNewIntent()");
		handleIntent(intent);
	}

	/**
	 * 释放唤醒锁
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// A new wake lock is created and acquired on every resume and released on the matching
		// pause, so each acquire pairs with one release.
		wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		final PowerManager localPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = localPowerManager.newWakeLock(0x10000006, "SimpleTimer");
		wakeLock.acquire();
	}

	@Override
	protected void onStop() {
		Logger2.log(getClass(), "onStop()");
		super.onStop();
	}

	/**
	 * 处理Intent消息。
	 */
	@SuppressLint("SimpleDateFormat")
	private void handleIntent(final Intent intent) {
		// A missing extra yields -1, meaning a normal launch that only shows the next ring time.
		// Zero or more means this is a ring.
		final int count = intent.getIntExtra("count", -1);
		Logger2.log(getClass(), "count-->" + count);
		if (count < 0) { // APP被启动，显示提示信息
			showNextRingTime(bell);
		} else {
			// Counts 0 to 2 schedule a follow-up ring 300000 ms later with count+1. Tracing from
			// 1, the next rings carry 2 and then 3, and count 3 schedules nothing more, which caps
			// the chain.
			if (count < 3) {
				// 响铃不足3次，5分钟后再次响铃
				SystemUtils.setAlarm2(this, 10,
						System.currentTimeMillis() + 1000 * 60 * 5, count + 1);
			}
			textView_safeness_info.setText("第" + count + "次响铃\n　3次平安钟响起没有点击“报平安”按钮将有服务人员前来服务");
			// 播放铃声
			if (alarm.player == null || !alarm.player.isPlaying()) {
				if (alarm.player != null)
					alarm.player.release();
				alarm.player = new MediaPlayer();
				Uri ringtoneUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				try {
					alarm.player.setDataSource(alarm.context, ringtoneUri);
					alarm.player.setAudioStreamType(AudioManager.STREAM_RING);
					alarm.player.setLooping(true);
					alarm.player.prepare();
					alarm.player.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 振动
			alarm.vibrator = (Vibrator) alarm.context
					.getSystemService(Context.VIBRATOR_SERVICE);
			// Repeat index 2 makes the vibration loop from the third pattern element after the
			// first pass. Message 2 is then posted 60 seconds later, the same message that clicks
			// and onDestroy send.
			alarm.vibrator.vibrate(new long[] { 1000, 1000, 1000, 1000 }, 2);
			handler.sendEmptyMessageDelayed(2, 1000 * 60);
		}
	}

	/**
	 * 显示下次响铃时间
	 */
	@SuppressLint("SimpleDateFormat")
	private void showNextRingTime(final RemindRegister bell) {
		// 平安钟尚未注册或未启用，不显示下次响铃时间
		if (!userInfo.getAuthenticated() || bell.getState() == null
				|| !bell.getState().equals("1")) {
			textView_safeness_info.setText("平安钟功能尚未开启");
			return;
		}
		final SharedPreferences preferences = getSharedPreferences("setting",
				MODE_APPEND);
		// With no delayed alarm stored, the default of -1 makes countdown negative, so the
		// fixed-times branch is taken.
		final long tempAlarmTime = preferences.getLong("temp_alarm_time", -1);
		countdown = tempAlarmTime - System.currentTimeMillis();
		Logger2.log(getClass(), "temp_alarm_time=" + tempAlarmTime + "  ,time="
				+ countdown);
		// Only a delay under five minutes is shown as a countdown. For example, 150500 ms becomes
		// 150 s and displays "02:30". The field then drops to 149, and message 10 is posted one
		// second later so the handler can continue the countdown.
		if (countdown > 0 && countdown < 1000 * 60 * 5) { // 已经延时提醒，显示延时时间
			countdown = countdown / 1000;
			handler.sendEmptyMessageDelayed(10, 1000);
			textView_safeness_info.setText("下次响铃时间：\n　"
					+ formatDuration(countdown));
			countdown--;
		} else {// 尚未开启延时响铃，显示下次响铃时间
			// The times are compared as strings. That matches chronological order only when the
			// bell times use the same zero-padded HH:mm:ss form and satisfy time1 ≤ time2 ≤ time3.
			// At 13:00:00 with times 08:00:00, 12:00:00 and 18:00:00, the current time is past the
			// first two but not the third, so time3 is shown. Past all three, the display wraps to
			// time1.
			String currentTime = new SimpleDateFormat("HH:mm:ss")
					.format(new Date());
			Logger2.log(getClass(), "currentTime-->" + currentTime);
			if (currentTime.compareTo(bell.getTime1()) > 0)
				if (currentTime.compareTo(bell.getTime2()) > 0) {
					if (currentTime.compareTo(bell.getTime3()) > 0)
						textView_safeness_info.setText("下次响铃时间：\n　"
								+ bell.getTime1());
					else
						textView_safeness_info.setText("下次响铃时间：\n　"
								+ bell.getTime3());
				} else
					textView_safeness_info.setText("下次响铃时间：\n　"
							+ bell.getTime2());
			else
				textView_safeness_info.setText("下次响铃时间：\n　"
						+ bell.getTime1());
		}
	}

	/**
	 * 处理“报平安”功能，发送平安钟信息。
	 */
	private void sendSafeness(final RemindRegister bell) {
		// Without a device serial the request is not sent, and the user is asked to lift any
		// blocking of that permission.
		if (SystemUtils.getImei(this) == null){
			ToastUtil.show(getApplicationContext(), "手机序列号获取失败，无法获取平安钟信息，如有安全管理软件拦截，请撤销拦截", Toast.LENGTH_SHORT);
			return;
		}
		final HttpClient client = new HttpClient();
		final RequestParams params = new RequestParams();
		// The record combines the bell's location fields with the session's user and community.
		// SafenessSendCallback also receives the bell.
		params.put("remindRecord.name", bell.getName());
		params.put("remindRecord.serial", SystemUtils.getImei(this));
		params.put("remindRecord.areaName", bell.getAreaName());
		params.put("remindRecord.ridgepoleName", bell.getRidgepoleName());
		params.put("remindRecord.room", bell.getRoom());
		params.put("remindRecord.user", userInfo.getUser());
		params.put("remindRecord.community", userInfo.getCommunity());
		params.put("remindRecord.communityName", userInfo.getCommunityName());
		String url = ServerUrls2.getSaveRemindRecordUrl();
		Logger2.log(getClass(), url + "?" + params.toString());
		client.request(url, params, new SafenessSendCallback(this, bell));
	}

	private void setupPreview() {
		// Camera work happens in CameraPreviewCallback as surface events arrive. The push-buffers
		// type is required on older platform versions and ignored on newer ones.
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new CameraPreviewCallback(this));
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Set the camera up for the display orientation of the default display.
	 * <p>
	 * For example, if the device's natural orientation is portrait and the
	 * surface is in landscape, then it will set the camera's display
	 * orientation to 90 so the landscape image is rotated to be upright.
	 * 
	 * @param activity
	 *            The current activity
	 * @param cameraId
	 *            The current camera id
	 * @param camera
	 *            The current camera
	 */
	private static void setCameraDisplayOrientation(final Activity activity,
			int cameraId, final Camera camera) {
		final Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		final int degrees;
		final int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			degrees = 0;
		}
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// A front camera mirrors its image, so its offset is added and then negated. For
			// example, mounting 270 with rotation 90 gives (270+90)%360=0, then (360-0)%360=0. A
			// back camera subtracts instead: mounting 90 at rotation 0 gives 90.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else {
			result = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
	}

	/**
	 * Opens the front-facing camera if available.
	 * 
	 * @return A new Camera, or null if there are problems opening it.
	 */
	private Camera openFrontCamera() {
		final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		final int numberOfCameras = Camera.getNumberOfCameras();
		Camera localCamera = null;
		// Find the ID of the front-facing camera
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					localCamera = Camera.open(i);
					cameraId = i;
				} catch (final RuntimeException e) {
					Log.e(SafenessBellActivity.class.getSimpleName(),
							"Camera failed to open: " + e.getLocalizedMessage());
				}
			}
		}
		return localCamera;

	}

}
