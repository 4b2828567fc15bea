/*
 * Relays WifiConnector's result codes to its listener on the handler's thread. Codes 1 and 3
 * report success and 2 reports failure; the code itself is passed along, so a listener can tell a
 * fresh connection (1) from an existing one (3).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ConnectHandler extends Handler {
	private WifiConnector connector;

	ConnectHandler(WifiConnector connector) {
		this.connector = connector;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			// With no listener set, the result is dropped and nothing is logged.
			if (this.connector.listener != null) {
				this.connector.listener.onConnectResult(true, msg.what);
				Logger2.log(getClass(), "+++++++++++++++++ WIFI_CONNECT_SUCCESS");
			}
			break;
		case 2:
			if (this.connector.listener != null) {
				this.connector.listener.onConnectResult(false, msg.what);
				Logger2.log(getClass(), "+++++++++++++++++ WIFI_CONNECT_FAIL");
			}
			break;
		case 3:
			if (this.connector.listener != null) {
				this.connector.listener.onConnectResult(true, msg.what);
				Logger2.log(getClass(), "+++++++++++++++++ WIFI_CONNECT_CONNECTED");
			}
			break;
		// Any other code is ignored.
		default:
			break;
		}
	}
}
