/*
 * Scene settings screen for the ringtone, ring volume and vibration. onCreate builds ringsList
 * from all external audio, then internal files under the system ringtones folder. It also shows
 * the saved ring name and vibration flag from the "setting" preferences and sets the volume bar
 * from the ring stream. Tapping the ringtone row opens a single-choice dialog whose listeners, in
 * separate classes, receive this activity; the static accessors give such classes the player,
 * chosen URL, ring name and other private state. Volume keys and bar drags both post message 4
 * (lower) or 5 (raise) to ContextualModelHandler.
 */
package com.prinevel.accessplatform.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ContextualCancelListener;
import unnamed.ContextualKeyListener;
import unnamed.ContextualModelHandler;
import unnamed.ContextualModelResetListener;
import unnamed.Logger;
import unnamed.ModeConfirmListener;
import unnamed.ResourceIds;
import unnamed.RingtoneChoiceListener;

/**
 * 可情景设置界面
 * 		用于设置铃声、响铃音量、震动模式
 */
public class ContextualModelActivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Only written and read through setSelectedUrl and getSelectedUrl.
	 */
	private String selectedUrl;

	private Context context;
	
	/**
	 * Static, so every instance shares it. onCreate resets it from setting_ring_content, or to the
	 * default text when that key is missing.
	 */
	private static String ringContent;
	
	private AudioManager audioManager;	//系统声音管理对象
	
	private ContentResolver resolver;	//系统级内容接收人
	
	/**
	 * The last known ring volume, kept equal to the bar's progress. Each new progress is compared
	 * with it to choose which message to post.
	 */
	private int volume;	//设定的音量
	
	private SharedPreferences prefs;		//类XML形式存储的系统配置信息
	
	/**
	 * null whenever no player exists. stopPlayer sets it back to null after release, so
	 * playRingtone creates a new player instead of touching a released one.
	 */
	private MediaPlayer player = null;		//播放铃声
	
	/**
	 * Each entry is a HashMap with keys "tilte" for the title and "url" for the file path. The
	 * dialog shows entry i at position i+1.
	 */
	private ArrayList ringsList = new ArrayList();	//声音URL的数组
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new ContextualModelHandler(this);
	
	public static void setSelectedUrl(ContextualModelActivity context, String url) {
		context.selectedUrl = url;
	}
	
	public static String getSelectedUrl(ContextualModelActivity context) {
		return context.selectedUrl;
	}
	
	private RelativeLayout ringtoneLayout;	//"段落铃声"按钮
	private TextView ringNameText;	//显示所选铃声的名字
	private ImageView vibrateIcon;	//"震动"图标
	private LinearLayout backLayout;	//返回按钮
	private SeekBar volumeBar;	//滚动条
	
	private boolean vibrateOn;	//震动标识
	
	private String ringName;	//所选铃声名字
	public static String getRingName(ContextualModelActivity context) {
		return context.ringName;
	}
	public static void setRingName(ContextualModelActivity context, String ringName) {
		context.ringName = ringName;
	}
	
	public static TextView getRingNameView(ContextualModelActivity context) {
		return context.ringNameText;
	}
	
	public static void updateVolume(ContextualModelActivity context, int index) {
	}
	
	public static AudioManager getAudioManager(ContextualModelActivity context) {
		return context.audioManager;
	}
	
	public static Handler getHandler(ContextualModelActivity context) {
		return context.handler;
	}
	
	public static SharedPreferences getPrefs(ContextualModelActivity context) {
		return context.prefs;
	}
	
	/**
	 * 停止播放
	 */
	private void stopPlayer() {
    	// A playing player is stopped. Any player, playing or idle, is then released.
    	if(player != null){
    		if(player.isPlaying()) player.stop();
    		player.reset();
    		player.release();
    		player = null;
    	}       	
   }
	
	public static void stopPlaying(ContextualModelActivity context) {
		context.stopPlayer();
	}
	
	/**
	 * 播放指定路径的音频文件
	 * */
	public static void playRingtone(ContextualModelActivity context, String path) {
		// A playing player is released and replaced before the new source is set. An idle one is
		// reset and reused.
		if(context.player == null){
   			context.player = new MediaPlayer();
   		}
   		if(context.player.isPlaying()){
   			context.player.stop();
   			context.player.reset();
   			context.player.release();
   			context.player = null;
   			context.player = new MediaPlayer();
   		}
   		try {
   			context.player.reset();
   			// A failure to set the source is only printed, and execution continues to the volume
   			// check.
   			context.player.setDataSource(context.context, Uri.parse(path));
   		} catch (Exception e) {
			e.printStackTrace();
		}
   		AudioManager audiomanage = (AudioManager) context.context.getSystemService(Context.AUDIO_SERVICE);	
   		// Nothing plays when the ring stream volume is 0. Otherwise playback loops on the ring
   		// stream until stopPlaying.
   		if(audiomanage.getStreamVolume(AudioManager.STREAM_RING)!=0){
   	   		context.player.setAudioStreamType(AudioManager.STREAM_RING);
   	   		context.player.setLooping(true);
   	   		try {
   	   			context.player.prepare();
   	   			context.player.start();
   			} catch (Exception e) {
   				e.printStackTrace();
   			}
   		}
	}
	
	public static ArrayList getRingtones(ContextualModelActivity context) {
		return context.ringsList;
	}
	
	/**
	 * 从系统获取所有额铃声
	 */
	private void loadRingtones(){
		// Queries internal media sorted by title key. It keeps a path only when
		// system/media/audio/ringtones/ appears at an index above 0: a path that starts with that
		// text (index 0) is skipped, and a leading slash puts it at index 1. Matches are appended
		// after whatever ringsList already holds.
		Cursor cursor = resolver.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.AudioColumns.TITLE_KEY);
   		cursor.moveToFirst();
   		while (!cursor.isAfterLast()){
   			String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
   			if(url.toLowerCase().indexOf( "system/media/audio/ringtones/") > 0){
   					String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
   						HashMap ringtone =  new HashMap();
   						ringtone.put("tilte", name);
   						ringtone.put("url", url);
   						ringsList.add(ringtone);
   				}
   	   			
   	   		cursor.moveToNext();
   			
   		}
   		cursor.close();
	}
	
	
	
	/**
	 * 将指定音频文件设置为铃声
	 */
	public final void setAsRingtone(String path) {
	    // Looks up the media row whose DATA equals path and reads its column 0 as the id. It marks
	    // that row as a ringtone only and sets the content URI plus the id as the default
	    // ringtone. If no row matches, nothing changes; the cursor is closed in both cases.
	    ContentValues values = new ContentValues();
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
	    Cursor c = getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
	    if (c.moveToFirst() && c.getCount() > 0) {
	        String id = c.getString(0);
	        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
	        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
	        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
	        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

	        getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
	        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ContentUris.withAppendedId(uri, Long.valueOf(id)));
	    }
	    c.close();
	}
	
	@Override
	protected final void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
   public void onBackPressed() {  
		this.stopPlayer();
		// Any preview still playing is stopped before the screen closes, so it does not keep
		// looping afterwards.
		AppUtils.dismissDialog(null);
		super.onBackPressed();
   }  
	
	@Override
	public void onClick(View v) {
		if(v.getId() == backLayout.getId()) {	//"返回"按钮被单击
			this.finish();
		}else if(v.getId() == vibrateIcon.getId()) {	//"震动"按钮被单击
			// Each tap inverts the flag and saves it at once under setting_vibrator, so the
			// screen's next onCreate shows the same state.
			vibrateOn = vibrateOn ? false : true;
			
			vibrateIcon.setImageResource(vibrateOn ? ResourceIds.vibrate_on : ResourceIds.vibrate_off);
			
			//将震动标识写入配置文件
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("setting_vibrator", vibrateOn);
			editor.commit();
			
		}else if(v.getId() == ringtoneLayout.getId()) {	//"段落铃声"按钮被单击
			// One extra slot holds the silent item at index 0, which is also preselected. Example:
			// 3 ringtones give 4 items, and item 2 shows the title of ringsList.get(1).
			int size = ringsList.size() + 1;
			
			String arr[] = new String[size];
			arr[0] = "静音";
			for(int index = 1; index < size; index++){
				HashMap map = (HashMap) ringsList.get(index-1);
				arr[index] = (String) map.get("tilte");
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("选择铃声");
			
			builder.setSingleChoiceItems(arr, 0, new RingtoneChoiceListener(this));
			
			builder.setPositiveButton("确定", new ModeConfirmListener(this));
			
			builder.setNegativeButton("取消", new ContextualModelResetListener(this) );
			
			builder.setOnCancelListener(new ContextualCancelListener(this));
			
			builder.setOnKeyListener(new ContextualKeyListener(this));
			
			builder.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		resolver = this.getContentResolver();
		
		this.setContentView(ResourceIds.activity_contextual_model);
		
		/*获取页面上的控件*/
		ringtoneLayout = (RelativeLayout) this.findViewById(ResourceIds.ringtone_layout);
		ringNameText = (TextView) this.findViewById(ResourceIds.ring_name_text);
		
		vibrateIcon = (ImageView) this.findViewById(ResourceIds.vibrate_icon);
		
		backLayout = (LinearLayout) this.findViewById(ResourceIds.back_layout);
		
		volumeBar = (SeekBar) this.findViewById(ResourceIds.volume_bar);
		
		/*给控件设置监听*/
		ringtoneLayout.setOnClickListener(this);
		vibrateIcon.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		volumeBar.setOnSeekBarChangeListener(this);
		
		
		
		prefs = this.getSharedPreferences("setting", Context.MODE_APPEND);
		// External audio is read first, so ringsList holds all external tracks in title-key order,
		// followed by the internal ringtones added by loadRingtones.
		Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.AudioColumns.TITLE_KEY);
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()){
	      	String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
	      	String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
	      	
	      	HashMap ringtone = new HashMap();
	      	ringtone.put("tilte", name);
	      	ringtone.put("url", url);
	      	ringsList.add(ringtone);
	      	
	  		cursor.moveToNext();
	  		
	    }
	    cursor.close();
			  
	    this.loadRingtones();
		
		// When the keys are missing, the name shown is the default text and vibration is on.
		ringContent = prefs.getString("setting_ring_content", "系统默认铃声");
		ringNameText.setText(ringContent);
		
		vibrateOn = prefs.getBoolean("setting_vibrator", true);
		vibrateIcon.setImageResource(vibrateOn ? ResourceIds.vibrate_on : ResourceIds.vibrate_off );

		
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
    	// The bar starts at the current ring-stream volume, and volume keeps that value as the
    	// comparison baseline.
    	volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		volumeBar.setProgress(volume);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Message msg = handler.obtainMessage();
		
		// Each key press posts one message and then moves volume by one before setting the bar. If
		// the bar reports the change to onProgressChanged, progress already equals volume, so no
		// second message is sent. Example: at volume 3, volume-down posts 4, volume becomes 2, and
		// the bar moves to 2. At 0 the message is still posted but the bar stays.
		switch(keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			Logger.obtain("ContextualModelActivity", "KEYCODE_VOLUME_DOWN").log();
			msg.what = 4;
			handler.sendMessage(msg);
			
			if(volume > 0){
				volumeBar.setProgress(--volume);
			}
			return true;
			
		case  KeyEvent.KEYCODE_VOLUME_UP:
			Logger.obtain("ContextualModelActivity", "KEYCODE_VOLUME_UP").log();
			msg.what = 5;
			handler.sendMessage(msg);
			
			// Key presses raise the bar only while volume is below 7.
			if(volume < 7){
				volumeBar.setProgress(++volume);
			}
			return true;
			
		default:
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Message msg = handler.obtainMessage();
		
		// One message is posted per callback whatever the step size. Example: at volume 2,
		// dragging to 5 posts a single 5 and volume becomes 5; a callback with an unchanged value
		// posts nothing.
		if(progress > volume){
    		msg.what = 5;
    		handler.sendMessage(msg);
    	}else if(progress < volume){
    		msg.what = 4;
    		handler.sendMessage(msg);
    	}
    	
    	volume = progress;
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		
	}
	
}
