/*
 * Shows a live RTSP camera stream in a SurfaceView through a VlcController, with a loading dialog,
 * two buttons and a resolution spinner. onCreate builds the stream address from the intent's
 * "type" extra and shows a non-cancelable loading dialog. It then creates the player and its
 * listener, hooks up the surface callback, and registers a receiver for the
 * "Finish_MonitoringActivity" broadcast. Playback is scheduled in onResume through
 * MonitoringPlaybackController, and onPause cancels pending handler work and the button animation.
 * onDestroy releases the player and receiver, and when returnToVideo is set it opens the next
 * screen.
 */
package com.prinevel.accessplatform.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AnimationHolder;
import unnamed.AppInitializer;
import unnamed.AppState;
import unnamed.BackPressDialog;
import unnamed.FinishReceiver;
import unnamed.MessageDispatcher;
import unnamed.MonitoringCloseListener;
import unnamed.MonitoringPlaybackController;
import unnamed.MonitoringSurfaceCallback;
import unnamed.RefreshClickListener;
import unnamed.ResourceIds;
import unnamed.ServerConfig;
import unnamed.SurfaceLayoutRunnable;
import unnamed.VlcController;

@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class MonitoringActivity extends BaseVideoPlayerActivity {
    private Button startButton;
    private Button stopButton;
    // Created and shown in onCreate; helper classes reach it through getLoadingDialog.
    private Dialog loadingDialog;
    /** 用于显示状态. */
    private TextView statusText;

    // Filled in onCreate with three quality labels; index 1, the 480p entry, is selected at start.
    private Spinner resolutionSpinner;

	private SharedPreferences preferences;

	private AnimationHolder animationHelper;

	// Read in onDestroy: when true, closing this screen starts VideoPlayerActivity or
	// PopupDialogActivity.
	public boolean returnToVideo = false;

	// onCreate replaces this value in both branches; other classes read the resulting stream
	// address through getStreamUrl.
	private String url = "rtsp://192.168.1.13/user=admin_password=CAMERA_PASSWORD_channel=1_stream=0.sdp?real_stream";

	private SurfaceView surfaceView;
	private FrameLayout surface_frame;

	// Set to true in onCreate only after the player and the playback controller exist.
	public boolean initialized = false;

	// Created when the activity object is constructed; onBackPressed drops everything pending on
	// it.
	private Handler handler = new Handler();
	
	/**
	 * 视频播放控件
	 */
	private VlcController videoPlayer;
	private MessageDispatcher playerListener;

	private MonitoringPlaybackController playbackController;

        private SurfaceHolder surfaceHolder;
        
        //用于响应窗口的形态
        private final SurfaceHolder.Callback surfaceCallback = new MonitoringSurfaceCallback(this);
	
	// Stays null until onCreate registers it, which is why onDestroy checks it before
	// unregistering.
	private BroadcastReceiver finishReceiver;

	@Override
	public void onBackPressed() {
		// Pending callbacks and messages are dropped before the default back handling finishes the
		// activity, so none of them runs afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set true for the life of this screen and reset to false in onDestroy.
		AppState.getInstance().enabled = true;
		setContentView(ResourceIds.layout_monitoring);
		
		this.startButton = (Button)findViewById(ResourceIds.start_button);
		this.statusText = (TextView)findViewById(ResourceIds.status_text);
		this.stopButton = (Button)findViewById(ResourceIds.stop_button);
		this.surfaceView = (SurfaceView) findViewById(ResourceIds.surface_view);
		this.surfaceHolder = surfaceView.getHolder();
		this.surface_frame = (FrameLayout) findViewById(ResourceIds.surface_frame);
		
		// The "lobby" type uses port 5004 and the saved front-camera address as default host. Any
		// other type uses port 554 and the default host given in that call.
		if ("lobby".equals(getIntent().getStringExtra("type"))) {
			this.statusText.setText(ResourceIds.lobby_monitoring_title);
			// Only the lobby branch opens these preferences; a missing url_front_camera key yields
			// an empty string, which is passed to ServerConfig.overrideHostOrDefault as it is.
			preferences = getSharedPreferences("app_properties", MODE_PRIVATE);
			final String path = preferences.getString("url_front_camera", "");
			System.out.println("-------------------path : " + path);
			// The three %s slots just join the scheme, the host chosen by ServerConfig, and the
			// port, path and query suffix.
			this.url = String.format("%s%s%s", "rtsp://", ServerConfig.overrideHostOrDefault(path), ":5004/user=admin_password=CAMERA_PASSWORD_channel=1_stream=0.sdp?real_stream");
			System.out.println("------------------ url: " + url);
		} else {
			this.url = String.format("%s%s%s", "rtsp://", ServerConfig.overrideHostOrDefault("192.168.1.13"), ":554/user=admin_password=CAMERA_PASSWORD_channel=1_stream=0.sdp?real_stream");
			System.out.println("------------------ url: " + url);
		}
		
		Dialog dialog = new BackPressDialog(this, ResourceIds.loading_dialog_style);  
		final View view = LayoutInflater.from(this).inflate(ResourceIds.layout_loading_dialog, null);
		TextView contentTextView = (TextView) view.findViewById(ResourceIds.loading_dialog_text);
		contentTextView.setText("请稍等"); 
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
		        // 设置透明度为0.8 
		lp.alpha = 0.8f;   
		dialog.getWindow().setAttributes(lp);  
		        //添加布局 
		dialog.setContentView(view);  
		// Not cancelable, so the back key does not close the loading dialog.
		dialog.setCancelable(false); 
        dialog.show();
        loadingDialog = dialog;
        
        this.animationHelper = new AnimationHolder(this);
		this.playerListener = new MessageDispatcher(this);
		// The listener must exist first because it is handed to VlcController.create, and the
		// holder from the surface view must already be fetched for applyChromaFormat.
		this.videoPlayer = VlcController.create(this, playerListener);
		/**
		 * 对视频显示的画面格式进行设置
		 */
		this.videoPlayer.applyChromaFormat(surfaceHolder);
		
		this.startButton.setOnClickListener(new MonitoringCloseListener(this));
		this.stopButton.setOnClickListener(new RefreshClickListener(this));
		this.surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		this.surfaceHolder.addCallback(surfaceCallback);

		// The controller is built after all views and the player are set, and initialized turns
		// true before showAnimation runs.
		this.playbackController = new MonitoringPlaybackController(this);
		this.initialized = true;
		this.playbackController.showAnimation();
		
		resolutionSpinner = (Spinner) findViewById(ResourceIds.resolution_spinner);
		List<String> list = new ArrayList<String>();
		list.add("低清 270p");
		list.add("标清 480p");
		list.add("高清 720p");
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.resolutionSpinner.setAdapter(arrayAdapter);
		this.resolutionSpinner.setSelection(1);
		this.finishReceiver = new FinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("Finish_MonitoringActivity");
		// Lets a broadcast with action Finish_MonitoringActivity reach FinishReceiver; onDestroy
		// unregisters it.
		registerReceiver(finishReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppState.getInstance().enabled = false;
		// Teardown runs in this order: event handling is unregistered, then the surface is
		// detached, then the player is destroyed.
		this.videoPlayer.unregisterEventHandler();
		this.videoPlayer.detachSurface();
		this.videoPlayer.destroy();
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
		if (returnToVideo) {
		    // AppInitializer.enabled picks the next screen: false leads to VideoPlayerActivity,
		    // true to PopupDialogActivity, each started with FLAG_ACTIVITY_NEW_TASK.
		    if (!AppInitializer.enabled) {
		        Intent intent = new Intent(getApplication(), VideoPlayerActivity.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
		    } else {
		        Intent intent = new Intent(getApplication(), PopupDialogActivity.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
		    }
		}
	}

	// Left empty, so a new intent sent to a running instance changes nothing; the stream address
	// built in onCreate stays as it was.
	@Override
	protected void onNewIntent(Intent intent) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The controller's loading flag is set and its loading view hidden while the screen is
		// paused, and the handler reached through the controller's activity loses its pending
		// work; onResume schedules playback again.
		this.playbackController.loading = true;
		this.playbackController.activity.handler.removeCallbacksAndMessages(null);
		this.playbackController.hideLoading();
		// The listener is removed before cancel, because cancelling an Animation that has started
		// reports its end to the listener.
		animationHelper.animation.setAnimationListener(null);
		animationHelper.animation.cancel();
		// Clears the animation from the stop button reached through the helper's activity
		// reference.
		animationHelper.activity.stopButton.setAnimation(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so playback is scheduled
		// again after each pause.
		this.playbackController.scheduleStart();
	}

	@Override
	public void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
		super.setSurfaceSize(width, height, visible_width, visible_height, sar_num, sar_den); 
		this.runOnUiThread(new SurfaceLayoutRunnable(this));
	}
	
	// Static accessors let helper classes read this activity's private fields; each returns the
	// field as it is.
	public static VlcController getVideoPlayer(MonitoringActivity activity) {
		return activity.videoPlayer;
	}
	
	// Always returns null; the activity holds no Timer.
	public static Timer getTimer(MonitoringActivity activity) {
		return null;
	}
	
	public static Handler getHandler(MonitoringActivity activity) {
		return activity.handler;
	}
	
	public static Button getStopButton(MonitoringActivity activity) {
		return activity.stopButton;
	}
	
	public static MonitoringPlaybackController getPlaybackController(MonitoringActivity activity) {
		return activity.playbackController;
	}

	public static AnimationHolder getAnimationHelper(MonitoringActivity activity) {
		return activity.animationHelper;
	}

	public static String getStreamUrl(MonitoringActivity activity) {
		return activity.url;
	}

	public static Dialog getLoadingDialog(MonitoringActivity activity) {
		return activity.loadingDialog;
	}

	public static MessageDispatcher getPlayerListener(MonitoringActivity activity) {
		return activity.playerListener;
	}

	public static SurfaceView getSurfaceView(MonitoringActivity activity) {
		return activity.surfaceView;
	}

	public static SurfaceHolder getSurfaceHolder(MonitoringActivity activity) {
		return activity.surfaceHolder;
	}

	public static FrameLayout getVideoContainer(MonitoringActivity activity) {
		return activity.surface_frame;
	}
}
