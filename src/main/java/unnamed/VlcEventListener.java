/*
 * Callbacks that VlcEventHandler calls for player events, one per event code; VlcController
 * implements them, and only onNoVideoTracks takes no message.
 */
package unnamed;

import android.os.Message;

public interface VlcEventListener {

	void onOpening(Message msg);

	void onStopped(Message msg);

	void onPaused(Message msg);

	void onEndReached(Message msg);

	void onPlaybackData(Message msg);

	void onPlayError(Message msg);

	void onNoVideoTracks();

	void onHardwareError(Message msg);

	void onUnhandledEvent(Message msg);
}
