/*
 * Wraps a LibVLC instance for one playback screen. Callers get it from create, call initLibVlc
 * before attachSurface, playMedia and the other player calls, and pair registerEventHandler with
 * unregisterEventHandler. Events from the shared libVLC EventHandler reach a VlcEventHandler that
 * holds this object and calls the VlcEventListener methods here, which forward each message to the
 * listener and show a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.prinevel.smarthomehelperlibrary.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.LibVlcUtil;
import org.videolan.libvlc.VlcCrashHandler;

/**
 * 
 * 封装视频播放器的操作
 *
 */
public final class VlcController implements VlcEventListener  {
	private Context context;
	/**
	 * Compared with Intent.ACTION_VIEW in onNoVideoTracks; it starts empty.
	 */
	private String intentAction = "";
	private Handler eventHandler;
	/**
	 * Index passed to expandMedia when playback ends; onEndReached sets mediaQueued when that call
	 * returns nonzero.
	 */
	private int mediaIndex = -1;
	private boolean  mediaQueued;
	private LibVLC libVlc;
	private MessageListener listener;
	/**
	 * Shared no-op listener, so the callbacks can call listener.onMessage without a null check.
	 */
	private static MessageListener defaultListener = new NullMessageListener();
	
	private VlcController(Context context,MessageListener listener){
		this.context = context;
		if(listener != null){
			this.listener = listener;
		}else{
			this.listener = defaultListener;
		}
		// The handler is created here but receives nothing until registerEventHandler adds it.
		this.eventHandler = new VlcEventHandler(this);
	}
	
	public static VlcController create(Context context,MessageListener listener){
		return new VlcController(context,listener);
	}
	
	/**
	 * Reads a JSON array of numbers stored under category and returns them as floats, e.g. "[1.5,
	 * -2]" gives {1.5f, -2f}. A missing key or text that is not a JSON array gives null; if an
	 * element fails to parse after the array is sized, the partly filled array is returned.
	 */
	private static float[] loadEqualizer(SharedPreferences preferences, String category)  {
		String preset = preferences.getString(category, null);
		float[] bands = null;
		if (preset != null)  {
			try {
				JSONArray json = new JSONArray(preset);
				bands = new float[json.length()];
				for (int i = 0; i < bands.length; i++)
					bands[i] = (float) json.getDouble(i);
				return bands;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bands;
	}
	/**
	 * 初始化播放器
	 */
	public  void initLibVlc(){
		try {
			int networkCaching = 60000;
			// Initialize libVLC
			libVlc = LibVLC.getExistingInstance();
			// Preferences and the crash handler are applied only when a new instance is created; a
			// reused instance keeps its earlier settings.
			if (libVlc == null){
				libVlc = LibVLC.getInstance();
				Thread.setDefaultUncaughtExceptionHandler(new VlcCrashHandler());

				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
				String chroma = pref.getString("chroma_format", "");
				libVlc.setChroma(chroma);
				libVlc.setSubtitlesEncoding(pref.getString("subtitle_text_encoding", ""));
				libVlc.setTimeStretching(pref.getBoolean("enable_time_stretching_audio", false));
				libVlc.setFrameSkip(true);
				libVlc.setVerboseMode(pref.getBoolean("enable_verbose_mode", true));
				libVlc.setAout(pref.getInt("aout", -1));
				libVlc.setVout(pref.getInt("vout", -1));
				libVlc.setDeblocking(pref.getInt("deblocking", -1));
				libVlc.setHardwareAcceleration(pref.getInt("hardware_acceleration", -1));
				
				if (pref.getBoolean("equalizer_enabled", false))
					libVlc.setEqualizer(loadEqualizer(pref, "equalizer_values"));

				networkCaching = pref.getInt("network_caching_value", 0)
						;
				// Clamp to 0..60000, so a stored 90000 becomes 60000 and -5 becomes 0.
				if (networkCaching > 60000)
					networkCaching = 60000;
				else if (networkCaching < 0)
					networkCaching = 0;
				libVlc.setNetworkCaching(networkCaching);
			}
			
			// Runs on every call and after the preference block, so hardware acceleration is set
			// to 0 whatever hardware_acceleration holds.
			libVlc.setHardwareAcceleration(0);
			
			libVlc.eventVideoPlayerActivityCreated(true);
			libVlc.init(context);
		} catch (LibVlcException e) {
			// Failure is only logged and shown as a toast; the caller gets no return value or
			// exception.
			Logger.log("VLCController", "LibVLC initialisation failed").error();
			ToastUtil2.makeText(context, "error ： "+e.toString()).show();
		}
	}
	@Override
	public void onOpening(Message message) {
		listener.onMessage(message);
		ToastUtil2.makeText(context, "正在获取视频").show();
	}

	/**
	 * 与视频播放器表层视图绑定
	 */
	public  void attachSurface(Surface surSurface,IVideoPlayer surfaceSize){
		libVlc.attachSurface(surSurface, surfaceSize);
	}
	/**
	 * 设置视频编码格式
	 * @param holder
	 */
	public  void applyChromaFormat(SurfaceHolder holder){
		// Picks the surface pixel format from the same chroma_format preference used at init: YV12
		// only on Gingerbread or later, RV16 as RGB_565, and anything else, including the empty
		// default, as RGBX_8888.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		String chroma = pref.getString("chroma_format", "");
		if (LibVlcUtil.isGingerbreadOrLater() && chroma.equals("YV12")) {
			holder.setFormat(ImageFormat.YV12);
		} else if (chroma.equals("RV16")) {
			holder.setFormat(PixelFormat.RGB_565);
		} else {
			holder.setFormat(PixelFormat.RGBX_8888);
		}
	}
	
	public void playMedia(String filePath){
		libVlc.playMRL(filePath);
	}
	public  void detachSurface(){
		libVlc.detachSurface();
	}
	
	@Override
	public void onPaused(Message message) {
		listener.onMessage(message);
		ToastUtil2.makeText(context, "暂停播放视频").show();
	}
	public  void stopPlayback(){
		libVlc.stop();
	}
	@Override
	public void onStopped(Message message) {
		listener.onMessage(message);
		ToastUtil2.makeText(context, "视频已停止").show();
	}
	public void destroy(){
		// destroy accepts a controller whose initLibVlc never ran; the other player calls use
		// libVlc without a null check.
		if(libVlc != null){
			libVlc.destroy();
		}
	}
	@Override
	public void onEndReached(Message message) {
		listener.onMessage(message);
		ToastUtil2.makeText(context, "视频播放完毕").show();
		if (libVlc.getMediaList().expandMedia(mediaIndex) != 0)
			mediaQueued = true;
	}
	/**
	 * 注册播放器事件集
	 */
	public  void registerEventHandler(){
		EventHandler em = EventHandler.getInstance();
		// Adds this controller's handler to the process-wide EventHandler; unregisterEventHandler
		// must remove it, or events keep arriving here.
		em.addHandler(eventHandler);
	}
	/**
	 * 解除播放器事件集
	 */
	public void unregisterEventHandler(){
		EventHandler em = EventHandler.getInstance();
		em.removeHandler(eventHandler);
	}
	@Override
	public void onPlaybackData(Message message) {
		listener.onMessage(message);
		if(message.getData().getInt("data")==0){
			if(mediaQueued){
			}
		}
	}
	@Override
	public void onPlayError(Message message) {
		listener.onMessage(message);
		ToastUtil2.makeText(context, "视频播放失败").show();
		// After the toast, a dialog offers two buttons, and both only dismiss it.
		DialogBuilder builder = new DialogBuilder(context);
		builder.message = "播放失败！请重试";
		builder.title = "错误";
		builder.setPositiveButton("确定",new ConfirmDismissListener(this));
		builder.setNegativeButton("取消",new CancelDismissListener(this));
		builder.create().show();
	}

	@Override
	public void onNoVideoTracks() {
		// Unlike the other callbacks this one forwards nothing; it opens the library's
		// MainActivity only when the player has no video tracks and intentAction equals
		// ACTION_VIEW.
		if (libVlc.getVideoTracksCount() < 1 && intentAction.equals(Intent.ACTION_VIEW)) {
			Intent intent = new Intent(context,MainActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	public void onHardwareError(Message message) {
		listener.onMessage(message);
		ToastUtil2.makeText(context, "硬件加速错误").show();
		EventHandler em = EventHandler.getInstance();
		// Reports event 12288 with an empty bundle through the shared EventHandler.
		em.callback(12288, new Bundle());
	}
	@Override
	public void onUnhandledEvent(Message message) {
		listener.onMessage(message);
		// The code is printed in hex, e.g. event 267 shows as 0x10b.
		ToastUtil2.makeText(context, "其他问题 ： "+String.format("Event not handled (0x%x)",message.getData().getInt("event"))).show();
		Logger.log("VLCController",String.format("Event not handled (0x%x)",message.getData().getInt("event"))).debug();
	}
}
