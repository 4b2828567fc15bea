// Stand-in for the old libVLC API's org.videolan.libvlc.EventHandler: passes each player event to the registered
// handlers as a Message whose data holds "event" (libvlc numbering). See LibVLC.java.
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class EventHandler {
	public static final int MediaPlayerPlaying = 0x104;
	public static final int MediaPlayerStopped = 0x106;
	public static final int MediaPlayerVout = 0x112;

	private static EventHandler sInstance;

	private final ArrayList<Handler> mEventHandler = new ArrayList<Handler>();

	public static synchronized EventHandler getInstance() {
		if (sInstance == null) {
			sInstance = new EventHandler();
		}
		return sInstance;
	}

	public void addHandler(Handler handler) {
		if (!mEventHandler.contains(handler)) {
			mEventHandler.add(handler);
		}
	}

	public void removeHandler(Handler handler) {
		mEventHandler.remove(handler);
	}

	public void callback(int event, Bundle b) {
		b.putInt("event", event);
		for (Handler handler : mEventHandler) {
			Message msg = Message.obtain();
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}
}
