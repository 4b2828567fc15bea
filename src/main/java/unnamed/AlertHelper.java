/*
 * Holds a context plus a media player, vibrator and timer as public fields; only the context is
 * set here, and the rest start as null.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.Timer;

public final class AlertHelper {
	public Context context;
	public MediaPlayer player;
	public Vibrator vibrator;
	public Timer timer;

	public AlertHelper(Context context) {
		this.context = context;
	}
}
