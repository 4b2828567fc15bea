/*
 * Runs on SocketClient's read thread and makes at most one read of up to 1024 bytes, decoded with
 * the platform charset, then posts the text as message 1. A 3000-byte reply yields at most its
 * first 1024 bytes. A closed or empty stream yields "", and an IOException is posted as message 3.
 */
package unnamed;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.IOException;

final class ReadTask implements Runnable {
	private SocketClient client;

	ReadTask(SocketClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		String responseText = "";

		try {
			client.input = new BufferedInputStream(
					client.socket.getInputStream());
			if (client.socket.isConnected() && !client.socket.isInputShutdown()) {
				byte[] buffer = new byte[1024];
				int length = client.input.read(buffer);
				if (length > 0) {
					responseText = new String(buffer, 0, length);
				}
			}

			Message message = Message.obtain();
			message.what = 1;
			message.obj = responseText;
			client.handler.sendMessage(message);
		} catch (IOException e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = 3;
			message.obj = e;
			client.handler.sendMessage(message);
		}

	}
}
