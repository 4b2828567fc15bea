/*
 * Plays a looping ringtone and a repeating vibration until stopAlert is called. startAlert rereads
 * the "setting" preferences on every call; stopAlert releases the player and cancels the vibrator,
 * and a later startAlert builds them anew.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;

/**
 * 
 * 语音报警功能
 *
 */
public final class NotificationAlert {

	private Context context;
	private Vibrator vibrator;
	private MediaPlayer player;
	private SharedPreferences preferences;
	private boolean vibrateEnabled;
	private boolean muted;

	public NotificationAlert(Context context) {
		this.context = context;
	}
	
	public void startAlert(){
		preferences = context.getSharedPreferences("setting", Context.MODE_APPEND);
		vibrateEnabled = preferences.getBoolean("setting_vibrator", true);
		// Both flags default to true, so sound plays only when setting_mute has been stored as
		// false, while vibration stays on unless turned off.
		muted=preferences.getBoolean("setting_mute", true);
		if(!muted){
			// An alert already playing is left running; a player that exists but is not playing,
			// for example after a failed prepare, is released and replaced.
			if(player==null||!player.isPlaying()){
				if(player!=null){
					player.release();
				}
				player = new MediaPlayer();
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				try {
					player.setDataSource(context, uri);
					player.setAudioStreamType(AudioManager.STREAM_RING);
					player.setLooping(true);
					player.prepare();
					player.start();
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
		}
		if (vibrateEnabled) {
			vibrator =(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Repeat index 2 loops the last off/on pair, one second each, until cancel is called.
			vibrator.vibrate(new long[]{1000,1000,1000,1000},2);
		}
	}
	
	public void stopAlert(){
		if(player!=null){
			if(player.isPlaying()){
				player.stop();
			}
			player.reset();
			player.release();
			player=null;
		}
		if(vibrator!=null){
			vibrator.cancel();
			vibrator=null;
		}
	}
}
