/*
 * Runs the full-screen door-camera call screen. It picks two RTSP camera URLs, either from intent
 * extras or derived from AppConfig.host, plays the first through VideoPlaybackStarter and
 * VlcController, and switches cameras on a horizontal swipe. The open-door, hang-up and talk
 * buttons each send a text command through VoiceRequest, and isOperatable blocks repeat presses
 * until a callback re-enables it through setOperatable. startVoiceSession starts the audio receive
 * and send threads and a 30 second connect timeout, and releaseResources tears everything down and
 * finishes. Helper classes reach the private state through the static accessors, and two Handlers
 * keep playback restarts (mHandler) apart from UI posts (mUIHandler).
 */
package com.prinevel.accessplatform.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prinevel.accessplatform.service.ScreenAndLockService;

import java.util.Timer;

import unnamed.AppInitializer;
import unnamed.AppState;
import unnamed.AudioReceiverListener;
import unnamed.AudioSender;
import unnamed.BaseDialogController;
import unnamed.CallAudioReceiver;
import unnamed.CallTimeoutTask;
import unnamed.AppConfig;
import unnamed.DialogBuilder2;
import unnamed.DoorHangupCallback;
import unnamed.DoorOpenCallback;
import unnamed.LoadingDialog;
import unnamed.NotificationAlert;
import unnamed.PlaybackTimerTask;
import unnamed.ResourceIds;
import unnamed.ServerConfig;
import unnamed.SocketClient;
import unnamed.ToastRunnable;
import unnamed.ToastUtil2;
import unnamed.RecognizerCancelTask;
import unnamed.VideoPlayerThreads;
import unnamed.VideoAnimationEndListener;
import unnamed.VideoDisconnectReceiver;
import unnamed.VideoLayoutRunnable;
import unnamed.VideoPlayerDialog;
import unnamed.VideoSurfaceCallback;
import unnamed.VideoVoiceListener;
import unnamed.VlcController;
import unnamed.VideoPlaybackStarter;
import unnamed.VideoEventHandler;
import unnamed.VoiceRequest;
import unnamed.VoiceStateHandler;

public class VideoPlayerActivity extends BaseVideoPlayerActivity implements View.OnClickListener {
	
	/** 返回按钮 */
	private LinearLayout llControlBar;
	/** 开门按钮 */
	private Button btnOpenDoor;
	/** 挂断按钮 */
	private Button btnTerminate;
	/** 3G按钮 */
	private Button btnTalk;
	/** 视频外框 */
	private FrameLayout videoWrapper;
	/** 视频播放 */
	private SurfaceView mSurfaceView;

	private SurfaceHolder mSurfaceHolder;

	/** VLC实例 */
	private VlcController mVlcController;

	/**
	 * Replaced by a new VoiceStateHandler each time startVoiceSession builds the audio threads,
	 * and handed to the CallAudioReceiver it creates.
	 */
	public AudioReceiverListener dataListener;// 语音数据监听

	public boolean ready = false;
	private boolean destroyed = false;
	/** 界面是否处于活动状态 */
	private boolean isActive = true;

	private AudioManager mAudioManager;

	/**
	 * Holds the delayed playback restart posted in onResume; onPause and releaseResources clear it
	 * so a stale restart never runs.
	 */
	private Handler mHandler = new Handler();

	/** 为true时不再启动连接超时计时 */
	private boolean isConnectSuccess = false;
	/**
	 * Created in startVoiceSession only while isConnectSuccess is false; onDestroy cancels it.
	 */
	private Timer mTimerConnectTimeOut;

	private boolean mIsExiting = false;

	/** 语音通话是否开启 */
	private boolean mIsTalking = false;
	/** 语音收发线程 */
	private VideoPlayerThreads voiceThread = new VideoPlayerThreads(this);

	/** 对话框 */
	public Dialog dialog;

	/** 来电提醒 */
	private NotificationAlert screenController;

	/** 按下时的横坐标 */
	private float mTouchDownY;

	/** 多视频顺序 */
	private int playOrder = 0;
	/** 视频地址列表 */
	private String[] playUrls;

	private Handler mUIHandler = new Handler();

	/**
	 * Fires PlaybackTimerTask 60 seconds after onCreate unless a touch comes first, because
	 * dispatchTouchEvent cancels it on any touch.
	 */
	private Timer mVlcSlowTimer;

	private VideoPlaybackStarter mPlayCameraThread;

	private BroadcastReceiver deactivatePickReceiver;

	/** 切换视频的过程中锁定 */
	private boolean isChanging = false;
	/** 开门 挂断 3G 按钮是否可点击 */
	private boolean isOperatable = true;

	public boolean isTalking = false;

	public static VlcController getVlcController(VideoPlayerActivity activity) {
		return activity.mVlcController;
	}

	public static void setConnectSuccess(VideoPlayerActivity activity, boolean connectSuccess) {
		activity.isConnectSuccess = true;
	}

	public static Handler getUiHandler(VideoPlayerActivity activity) {
		return activity.mUIHandler;
	}

	public static void setChanging(VideoPlayerActivity activity, boolean changing) {
		activity.isChanging = false;
	}

	/** 根据服务器地址生成两个摄像头的地址 */
	private static String[] getCameraUrl(String host) {
		int index = host.lastIndexOf(".") + 1;
		String prefix = host.substring(0, index);
		String suffix = host.substring(index + 1);
		return new String[] {
				String.format("%s%s%s%s%s", "rtsp://", prefix, "2", suffix,
						":554/user=admin_password=YOUR_PASSWORD_channel=1_stream=0.sdp?real_stream"),
				String.format("%s%s%s%s%s", "rtsp://", prefix, "3", suffix,
						":554/user=admin_password=YOUR_PASSWORD_channel=1_stream=0.sdp?real_stream") };
	}

	public static Timer getConnectTimeoutTimer(VideoPlayerActivity activity) {
		return activity.mTimerConnectTimeOut;
	}

	public static void setOperatable(VideoPlayerActivity activity, boolean operatable) {
		activity.isOperatable = operatable;
	}

	public static NotificationAlert getScreenController(VideoPlayerActivity activity) {
		return activity.screenController;
	}

	public static Button getTalkButton(VideoPlayerActivity activity) {
		return activity.btnTalk;
	}

	public static SurfaceView getSurfaceView(VideoPlayerActivity activity) {
		return activity.mSurfaceView;
	}

	public static SurfaceHolder getSurfaceHolder(VideoPlayerActivity activity) {
		return activity.mSurfaceHolder;
	}

	public static FrameLayout getVideoWrapper(VideoPlayerActivity activity) {
		return activity.videoWrapper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reset here so touches are accepted and the isActive/destroyed guard in startVoiceSession
		// passes.
		mIsExiting = false;
		destroyed = false;
		isActive = true;
		// Lets an incoming call wake the screen and show over the keyguard, and keeps the screen
		// on while the video plays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		String[] defaultUrls;
		Intent demoIntent = getIntent();
		// Both camera extras must be present. Otherwise the URLs are derived from
		// AppConfig.host.
		if (demoIntent != null && demoIntent.getExtras() != null) {

			String url0 = demoIntent.getExtras().getString("url_front_camera");// 正面
			String url1 = demoIntent.getExtras().getString("url_panoramic_camera");// 全景
			if (url0 != null && url1 != null) {
				String newUrl0, newUrl1;
				// Each extra is passed through ServerConfig.fallbackHostOrDefault before being
				// joined to portMain or portSecondary; the front camera uses stream 0 and the
				// panoramic camera uses stream 1.
				newUrl0 = ServerConfig.fallbackHostOrDefault(url0);
				newUrl1 = ServerConfig.fallbackHostOrDefault(url1);
				playUrls = new String[] {
						String.format("%s%s%s%s%s", "rtsp://", newUrl0, ":",
								ServerConfig.portMain,
								"/user=admin_password=YOUR_PASSWORD_channel=1_stream=0.sdp?real_stream"),
						String.format("%s%s%s%s%s", "rtsp://", newUrl1, ":",
								ServerConfig.portSecondary,
								"/user=admin_password=YOUR_PASSWORD_channel=1_stream=1.sdp?real_stream") };
			} else {
				// With either extra missing, both URLs come from getCameraUrl, which uses port 554
				// and stream 0 for both cameras.
				String[] url = getCameraUrl(AppConfig.host);
				defaultUrls = url;
				playUrls = defaultUrls;
			}

		} else {
			String[] url = getCameraUrl(AppConfig.host);
			defaultUrls = url;
			playUrls = defaultUrls;
		}

		// 音量键控制通话音量
		this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		setContentView(ResourceIds.activityVideoPlayer);

		btnTalk = (Button) findViewById(ResourceIds.btnTalk);
		btnOpenDoor = (Button) findViewById(ResourceIds.btnOpenDoor);
		btnTerminate = (Button) findViewById(ResourceIds.btnTerminate);
		llControlBar = (LinearLayout) findViewById(ResourceIds.llBack);
		videoWrapper = (FrameLayout) findViewById(ResourceIds.videoWrapper);
		mSurfaceView = (SurfaceView) findViewById(ResourceIds.surfaceView);
		mSurfaceHolder = mSurfaceView.getHolder();
		findViewById(ResourceIds.btnVoice);

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// 显示虚拟键栏
		mSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

		// 注册事件
		llControlBar.setOnClickListener(this);
		btnOpenDoor.setOnClickListener(this);
		btnTerminate.setOnClickListener(this);
		btnTalk.setOnClickListener(this);

		// VideoSurfaceCallback receives surface lifecycle events. mSurfaceCallback is set by a
		// field initializer, so it already exists before onCreate runs.
		mSurfaceHolder.addCallback(mSurfaceCallback);

		// VideoEventHandler receives player events; onDestroy unregisters it before destroying the
		// controller.
		mVlcController = VlcController.create(this,
				new VideoEventHandler(this));
		mVlcController.applyChromaFormat(mSurfaceHolder);

		screenController = new NotificationAlert(this);

		// Alerting is skipped when the INTENT_ACTION extra equals PopupDialogActivity.originTag.
		String origin = getIntent().getStringExtra("INTENT_ACTION");
		if (!PopupDialogActivity.originTag.equals(origin)) {
			screenController.startAlert();
		}

		mVlcSlowTimer = new Timer();
		mVlcSlowTimer.schedule(new PlaybackTimerTask(this), 60000L);

		// Playback starts with playUrls[0]. isChanging stays true until playback code clears it
		// through setChanging, and while it is true, swipes and the onResume restart are ignored.
		mPlayCameraThread = new VideoPlaybackStarter(this, playUrls[0]);
		isChanging = true;
		mPlayCameraThread.start();
		Toast.makeText(getApplicationContext(), "localRtpPort is:" + AppConfig.port, Toast.LENGTH_LONG).show();
		// 接收视频结束
		deactivatePickReceiver = new VideoDisconnectReceiver(this);
		IntentFilter finishPickFilter = new IntentFilter();
		finishPickFilter.addAction("Finish_VideoPlayActivity");
		registerReceiver(deactivatePickReceiver, finishPickFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mIsTalking = false;
		// destroyed stops startVoiceSession from building new audio threads after teardown.
		destroyed = true;
		AppInitializer.enabled = false;
		voiceThread.releaseAll();
		mVlcController.unregisterEventHandler();
		mVlcController.destroy();

		// 注销结束广播接收
		if (deactivatePickReceiver != null) {
			unregisterReceiver(deactivatePickReceiver);
		}
		// Marking the connection as successful means no new connect timeout can be scheduled; the
		// current one is cancelled next.
		isConnectSuccess = true;
		if (mTimerConnectTimeOut != null) {
			mTimerConnectTimeOut.cancel();
		}
		mUIHandler.removeCallbacksAndMessages(null);
	}

	private final SurfaceHolder.Callback mSurfaceCallback = new VideoSurfaceCallback(
			this);

	@Override
	protected void onResume() {
		super.onResume();

		// Playback restarts only on a resume that follows onPause. Pending posts are dropped so at
		// most one restart is queued, the restart waits 500 ms, and none is posted while a camera
		// switch is in progress.
		if (mPlayCameraThread.pauseFlag) {
			mPlayCameraThread.pauseFlag = false;
			mPlayCameraThread.activity.mHandler.removeCallbacksAndMessages(null);
			if (!mPlayCameraThread.activity.isChanging) {
				mPlayCameraThread.activity.mHandler.postDelayed(mPlayCameraThread.startRunnable, 500L);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pauseFlag tells onResume to restart playback; pending restarts are dropped before the
		// stream is released.
		mPlayCameraThread.pauseFlag = true;
		mPlayCameraThread.activity.mHandler.removeCallbacksAndMessages(null);
		mPlayCameraThread.release();
		screenController.stopAlert();
		mSurfaceView.setKeepScreenOn(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only the X coordinate is recorded, so the gesture is judged on horizontal travel.
			mTouchDownY = event.getX();
		} else if (MotionEvent.ACTION_UP == event.getAction() && isChanging == false) {
			// 左右滑动 切换视频
			String url = null;
			// At least 200 px of horizontal travel in either direction switches cameras; shorter
			// movements do nothing.
			boolean isLeftRigh = Math.abs(event.getX() - mTouchDownY) >= 200;
			if (isLeftRigh) {
				isChanging = true;
				playOrder++;
				mPlayCameraThread.release();
				// playOrder counts swipes and the modulo maps it onto the list. With two URLs,
				// swipe 1 picks index 1 and swipe 2 picks index 0; the toast shows that zero-based
				// index.
				url = playUrls[playOrder % playUrls.length];
				mPlayCameraThread.url = url;
				mPlayCameraThread.start();
				ToastUtil2.makeText(this, "正在切换到第" + playOrder % playUrls.length + "个摄像头").show();
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys are consumed and move the music stream one step with a feedback sound; every
		// other key gets the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/** 触摸事件 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Once the back bar has been tapped, every touch is dropped, so no swipe or click runs
		// during teardown. Any other touch counts as user attention: it stops the alert and
		// cancels the 60 second timer.
		if (mIsExiting) {
			return false;
		}
		screenController.stopAlert();
		if (mVlcSlowTimer != null) {
			mVlcSlowTimer.cancel();
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// releaseResources finishes the activity. If a voice session was active, the server is
		// also sent the same disconnect command that the hang-up button sends.
		releaseResources();
		if (mIsTalking) {
			SocketClient client = new SocketClient();
			client.connect("6,phone disconnect.", null);
		}
	}

	public final void postToast(String content) {
		// Posting through mUIHandler runs the toast on the thread that owns the handler;
		// releaseResources drops anything still queued.
		mUIHandler.post(new ToastRunnable(this, content));
	}

	public final void postUiUpdate() {
		mUIHandler.post(new RecognizerCancelTask(this));
	}

	@Override
	public void onClick(View v) {
		// Each command button sends a text command and its expected reply through VoiceRequest.
		// isOperatable is cleared first, so further taps send nothing until a callback calls
		// setOperatable.
		if (v.getId() == btnOpenDoor.getId()) {
			if (isOperatable) {
				isOperatable = false;
				VoiceRequest task = new VoiceRequest(this,
						new DoorOpenCallback(this));
				task.url = "1,router please open the door.";
				task.expectedResult = "0,wait to open the door.";
				task.execute();
			}
		} else if (v.getId() == btnTerminate.getId()) {
			if (isOperatable) {
				isOperatable = false;
				VoiceRequest task = new VoiceRequest(this,
						new DoorHangupCallback(this));
				task.url = "6,phone disconnect.";
				task.expectedResult = "0,disconnect OK.";
				task.execute();
			}
		} else if (v.getId() == btnTalk.getId()) {
			if (isOperatable) {
				// Builds the full-screen talk dialog by hand. The controller gets the dialog, then
				// initializes state, binds views, refreshes and binds clicks, in that order,
				// before the dialog is shown.
				DialogBuilder2 builder = new DialogBuilder2(this);
				builder.controller = new VideoPlayerDialog(this);
				LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LoadingDialog dialog = new LoadingDialog(builder.context, builder.themeRes);
				
				// A builder.gravity value other than -1 is applied as the dialog's window
				// animation style.
				if (builder.gravity != -1) {
					Window dialogWindow = dialog.getWindow();
					dialogWindow.setWindowAnimations(builder.gravity);
				}
				BaseDialogController controller = builder.controller;
				View view = inflater.inflate(ResourceIds.layoutTalkDialog, null);
				dialog.setContentView(view);
				
				// Zero offsets and MATCH_PARENT in both directions make the dialog cover the whole
				// window.
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.x = 0;
				lp.y = 0;
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				dialogWindow.setAttributes(lp);

				BaseDialogController controller2 = builder.controller;
				Context context = builder.context;
				builder.controller.setDialog(dialog);
				builder.controller.initState();
				builder.controller.bindViews(view);
				builder.controller.refresh();
				builder.controller.bindClicks();
				this.dialog = dialog;

				this.dialog.show();

				// Unlike the other buttons, this request sets its host and port explicitly, to
				// ServerConfig.hostThird and portFourth. VideoVoiceListener handles the reply.
				isOperatable = false;
				VoiceRequest client = new VoiceRequest(this,
						new VideoVoiceListener(this));
				client.host = ServerConfig.hostThird;
				client.port = ServerConfig.portFourth;
				client.url = "6,3g mode.";
				client.expectedResult = "0,OK.";
				client.execute();
			}
		} else if (v.getId() == llControlBar.getId()) {
			// mIsExiting makes dispatchTouchEvent drop every later touch.
			mIsExiting = true;
			releaseResources();

			ToastUtil2.makeText(VideoPlayerActivity.this, "返回!").show();
		}
	}

	/**
	 * The three command buttons lose their listeners first, so no command can be sent during
	 * teardown; the back bar keeps its listener.
	 */
	public final void releaseResources() {
		if (btnOpenDoor != null) {
			btnOpenDoor.setOnClickListener(null);
		}
		if (btnTerminate != null) {
			btnTerminate.setOnClickListener(null);
		}
		if (btnTalk != null) {
			btnTalk.setOnClickListener(null);
		}
		if (screenController != null) {
			screenController.stopAlert();
		}
		if (mVlcSlowTimer != null) {
			mVlcSlowTimer.cancel();
		}
		mHandler.removeCallbacksAndMessages(null);
		mUIHandler.removeCallbacksAndMessages(null);
		// 关闭屏幕唤醒服务
		stopService(new Intent(this, ScreenAndLockService.class));
		voiceThread.releaseAll();

		isActive = false;
		// AppState moves from stopped to busy, or from paused to idle; any other state is left
		// unchanged. super.finish() runs last, after all cleanup.
		if (AppState.getInstance().isStopped()) {
			AppState.getInstance().setBusy();
		} else if (AppState.getInstance().isPaused()) {
			AppState.getInstance().setIdle();
		}
		super.finish();
	}

	/** 开启语音通话 */
	public final void startVoiceSession() {
		// Runs only while the screen is active, not destroyed and not already in a paused
		// AppState. setPaused then blocks a second call from starting another pair of threads.
		if (isActive && !destroyed && !AppState.getInstance().isPaused()) {
			AppState.getInstance().setPaused();
			screenController.stopAlert();
			// 开启语音接收和发送线程
			if (!voiceThread.activity.destroyed) {
				// The receiver and sender both use sessionPort, and the receiver reports through
				// VoiceStateHandler.
				voiceThread.activity.dataListener = new VoiceStateHandler(voiceThread);
				voiceThread.receiver = new CallAudioReceiver(
						Integer.parseInt(AppConfig.sessionPort),
						voiceThread.activity, false,
						voiceThread.activity.dataListener);
				// Integer.parseInt throws NumberFormatException if sessionPort is not numeric,
				// before either thread starts.
				voiceThread.sender = new AudioSender(AppConfig.sessionHost,
						Integer.parseInt(AppConfig.sessionPort));
				voiceThread.receiveThread = new Thread(voiceThread.receiver);
				voiceThread.sendThread = new Thread(voiceThread.sender);
				voiceThread.receiveThread.start();
				voiceThread.sendThread.start();
				// 连接超时计时
				if (!voiceThread.activity.isConnectSuccess) {
					voiceThread.activity.mTimerConnectTimeOut = new Timer();
					voiceThread.activity.mTimerConnectTimeOut.schedule(
							new CallTimeoutTask(voiceThread), 30000L);
				}
			}
			if (voiceThread.receiver != null) {
				voiceThread.receiver.notifyStatus("receive voice data");
			}
			if (voiceThread.sender != null) {
				voiceThread.sender.notifyStatus("send voice data");
			}
			// 本机正在通话状态
			mIsTalking = true;

			// 通话按钮放大淡出动画
			VideoAnimationEndListener listener = new VideoAnimationEndListener(this);
			// The talk button grows to twice its size around its horizontal centre and bottom edge
			// while fading to transparent over 400 ms. setFillAfter keeps it hidden when the
			// animation ends, and VideoAnimationEndListener handles the end.
			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(alphaAnimation);
			animationSet.setDuration(400L);
			animationSet.setFillAfter(true);
			if (listener != null) {
				animationSet.setAnimationListener(listener);
			}
			btnTalk.startAnimation(animationSet);
		}
	}

	@Override
	public void setSurfaceSize(int width, int height, int visible_width,
			int visible_height, int sar_num, int sar_den) {
		super.setSurfaceSize(width, height, visible_width, visible_height,
				sar_num, sar_den);
		// The layout change goes through runOnUiThread, so it runs on the UI thread whichever
		// thread reports the new size.
		runOnUiThread(new VideoLayoutRunnable(this));
	}
}
