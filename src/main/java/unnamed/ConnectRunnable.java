/*
 * Performs a Wi-Fi connection off the calling thread. It turns Wi-Fi on and waits while it is
 * enabling, then replaces any saved network with the same SSID with a fresh configuration. After
 * that it enables the network, asks to reconnect, and posts 1 (success) or 2 (failure) to the
 * connector's handler.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;
import android.util.Log;

final class ConnectRunnable implements Runnable {
	private WifiConnector connector;
	private String ssid;
	private String password;
	private WifiCipher cipher;

	public ConnectRunnable(WifiConnector connector, String ssid,
			String password, WifiCipher cipher) {
		this.connector = connector;
		this.ssid = ssid;
		this.password = password;
		this.cipher = cipher;
	}

	@Override
	public final void run() {
		WifiConnector.openWifi(connector);

		// setWifiEnabled only requests the change, so this polls every 100 ms until the state
		// leaves ENABLING; an interrupt is swallowed and polling continues.
		while (connector.wifiManager.getWifiState() == connector.wifiManager.WIFI_STATE_ENABLING) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}

		WifiConfiguration cfg = WifiConnector.createWifiConfig(connector,
				ssid, password, cipher);
		if (cfg == null) {
			Log.d(WifiConnector.TAG, "wifiConfig is null!");
		} else {

			WifiConfiguration tempConfig = WifiConnector
					.findConfiguredNetwork(connector, ssid);
			// Removing the saved entry first keeps the older saved settings for this SSID from
			// standing beside the new ones.
			if (tempConfig != null) {
				this.connector.wifiManager
						.removeNetwork(tempConfig.networkId);
			}

			// addNetwork returns -1 on failure; enableNetwork then returns false and code 2 is
			// sent.
			int netID = this.connector.wifiManager.addNetwork(cfg);

			// Passing true disables the other saved networks so the device attaches to this one.
			boolean enabled = this.connector.wifiManager.enableNetwork(
					netID, true);

			Log.d(WifiConnector.TAG, "enableNetwork status enable=" + enabled);

			// reconnect is only called when enabling succeeded.
			boolean connected = enabled && this.connector.wifiManager.reconnect();
			if (connected)
				this.connector.handler.sendEmptyMessage(1);
			else
				this.connector.handler.sendEmptyMessage(2);
		}
	}
}
