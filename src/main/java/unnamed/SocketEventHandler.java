/*
 * Applies Wi-Fi events to the socket client: arg1 0 stops and restarts the connection, arg1 1 only
 * stops it, and any other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SocketEventHandler extends Handler{
	
	private SocketClient2 client;
	
	SocketEventHandler(SocketClient2 client){
		this.client = client;
	}

	@Override
	public final void handleMessage(Message msg){
		switch(msg.arg1){
			case 0: 
				client.stopThreads();
				client.startConnection();
				break;
			case 1:
				client.stopThreads();
				break;
			default:
				break;
		}
	}
}
