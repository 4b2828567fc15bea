/*
 * Applies messages to the ringtone screen on the handler's thread: what 1 shows the mute label, 2
 * shows the current ring name, and 4 and 5 step the ring volume.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.activity.ContextualModelActivity;

public final class ContextualModelHandler extends Handler {
	private ContextualModelActivity activity;

	public ContextualModelHandler(ContextualModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				ContextualModelActivity.getRingNameView(this.activity).setText("静音模式");
				break;
			case 2:
				ContextualModelActivity.getRingNameView(this.activity).setText(ContextualModelActivity.getRingName(this.activity));
				break;
			case 4:
				// Stream 2 is AudioManager.STREAM_RING, -1 lowers it by one step and flag 4 is
				// FLAG_PLAY_SOUND; case 5 raises it by one step instead.
				ContextualModelActivity.getAudioManager(this.activity).adjustStreamVolume(2, -1, 4);
				break;
			case 5:
				ContextualModelActivity.getAudioManager(this.activity).adjustStreamVolume(2, 1, 4);
				break;
			// Any other code, such as 3, is ignored.
			default:

		}

	}
}
