/*
 * Routes libVLC event messages to a VlcEventListener by the "event" integer in each message's data
 * bundle. The owner comes from getOwner, and when it is null the message is dropped; code 268 is
 * ignored and unknown codes go to onUnhandledEvent.
 */
package unnamed;

import android.os.Message;

import org.videolan.libvlc.WeakHandler;

public final class VlcEventHandler extends WeakHandler {

	public VlcEventHandler(VlcEventListener owner) {
		super(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		VlcEventListener owner = (VlcEventListener) getOwner();
		if (owner != null) {
			switch (msg.getData().getInt("event")) {
			case 3:
				owner.onNoVideoTracks();
				break;
			case 260:
				owner.onOpening(msg);
				break;
			case 261:
				owner.onPaused(msg);
				break;
			case 262:
				owner.onStopped(msg);
				break;
			case 265:
				owner.onEndReached(msg);
				break;
			case 266:
				owner.onPlayError(msg);
				break;
			case 268:
				break;
			case 274:
				owner.onPlaybackData(msg);
				break;
			case 12288:
				owner.onHardwareError(msg);
				break;
			default:
				owner.onUnhandledEvent(msg);
				break;
			}
		}
	}
	
}
