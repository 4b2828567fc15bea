/*
 * Runs on SocketClient's connect thread and opens the socket with a 1000 ms connect timeout. It
 * starts the read thread before writing requestData, so the reader is already waiting for the
 * reply. Any IOException goes to the client's handler as message 2 with the exception.
 */
package unnamed;

import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

final class ConnectTask implements Runnable {

	private SocketClient client;

	ConnectTask(SocketClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		try {
			client.socket = new Socket();
			client.socket.connect(client.address, 1000);
			client.readThread = new Thread(client.readTask);
			client.readThread.start();
			client.output = new BufferedOutputStream(
					client.socket.getOutputStream());
			client.output.write(client.requestData.getBytes());
			client.output.flush();
		} catch (IOException e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = 2;
			message.obj = e;
			client.handler.sendMessage(message);
		}
	}
}
