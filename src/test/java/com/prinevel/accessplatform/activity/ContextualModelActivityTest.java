package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ResourceIds;

/**
 * Ringtone, vibrate and ring volume, set on the phone from the contextual-mode screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContextualModelActivityTest {

	/** The phone's media store: a song on the SD card and a system ringtone. */
	public static class Media extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			boolean internal = "internal".equals(uri.getPathSegments().get(0));
			String data = internal ? "/system/media/audio/ringtones/dingdong.ogg" : "/sdcard/Music/song.mp3";
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", "_data"});
			if (args == null || args[0].equals(data)) {
				cursor.addRow(new Object[] {internal ? 7 : 8, internal ? "叮咚" : "歌曲", data});
			}
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 1;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void ringtoneVibrateAndVolumeAreSet() {
		Robolectric.setupContentProvider(Media.class, "media");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		ContextualModelActivity activity = Robolectric.buildActivity(ContextualModelActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING)); // opening the screen keeps the volume
		SharedPreferences prefs = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);

		activity.findViewById(ResourceIds.ringtone_layout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("叮咚", shadowOf(dialog).getItems()[2]);
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("叮咚", ((TextView) activity.findViewById(ResourceIds.ring_name_text)).getText().toString());
		assertFalse(prefs.getBoolean("setting_mute", true));
		assertEquals(Uri.parse("content://media/internal/audio/media/7"),
				RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

		activity.findViewById(ResourceIds.vibrate_icon).performClick();
		assertFalse(prefs.getBoolean("setting_vibrator", true));

		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_RING));
	}
}
