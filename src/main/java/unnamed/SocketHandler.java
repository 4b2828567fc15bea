/*
 * Runs on the main looper and turns task messages into SocketClient callbacks. Message 1 passes
 * the reply text to onReceive. Messages 2 (connect failure) and 3 (read failure) pass the attached
 * Throwable to onError.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SocketHandler extends Handler {
	private SocketClient client;

	SocketHandler(SocketClient client, Looper looper) {
		super(looper);
		this.client = client;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			String text = message.obj.toString();
			client.onReceive(text);
			break;
		case 2:
			client.onError((Throwable) message.obj);
			break;
		case 3:
			client.onError((Throwable) message.obj);
		default:
			break;
		}
	}

}
