/*
 * Holds the WifiManager along with DHCP and connection info captured once at construction. It
 * turns the adapter's current state into Chinese display text.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiInfoHolder {
	public WifiManager wifiManager;
	public DhcpInfo dhcpInfo;
	public WifiInfo connectionInfo;

	public WifiInfoHolder(Context context) {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		dhcpInfo = this.wifiManager.getDhcpInfo();
		connectionInfo = this.wifiManager.getConnectionInfo();
		context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns display text for the adapter state; any code outside 0-4 falls back to
	 * the unknown-state text.
	 */
	public final String getWifiStateText() {
		String wstate = null;
		// The cases follow WifiManager's state constants: 0 disabling, 1 disabled, 2 enabling, 3
		// enabled, 4 unknown. The state is queried again on each call.
		switch (this.wifiManager.getWifiState()) {
		case 1: {
			wstate = "WIFI网卡不可用";
			break;
		}
		case 0: {
			wstate = "WIFI正在关闭";
			break;
		}
		case 3: {
			wstate = "WIFI可用";
			break;
		}
		case 2: {
			wstate = "WIFI正在打开";
			break;
		}
		case 4: {
			wstate = "WIFI未知状态";
			break;
		}
		default:
			wstate = "WIFI未知状态";
			break;
		}
		return wstate;
	}

}
