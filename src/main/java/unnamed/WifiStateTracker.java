/*
 * Tracks the Wi-Fi gateway address and SSID and reports when either changes. updateNetworkState
 * re-reads both from WifiManager, compares them case-insensitively with the stored values, and
 * stores the new pair on a change. The constructor runs it once to seed them.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public final class WifiStateTracker {
	public String lastSsid = "";
	private boolean dirty = false;
	/**
	 * Holds the DHCP gateway, not the device's own address.
	 */
	private String lastIp = "";
	private Context context;
	private DhcpInfo dhcpInfo;
	private WifiInfo connectionInfo;
	private WifiManager wifiManager;

	public WifiStateTracker(Context context) {
		this.context = context;
		updateNetworkState();
	}

	public final boolean updateNetworkState() {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		connectionInfo = wifiManager.getConnectionInfo();
		dhcpInfo = wifiManager.getDhcpInfo();

		String ip = "";
		if (wifiManager.isWifiEnabled()) {
			// formatIpAddress turns the int gateway into dotted form. With Wi-Fi off, both values
			// stay empty, which matches the initial fields and so reports no change.
			ip = Formatter.formatIpAddress(dhcpInfo.gateway);
		}

		String ssid = "";
		if (wifiManager.isWifiEnabled()) {
			ssid = connectionInfo.getSSID();
		}

		boolean changed;
		// Example: a first call with SSID "home" against the empty initial values returns true,
		// and an identical later call returns false.
		if (ip.equalsIgnoreCase(lastIp)
				&& ssid.equalsIgnoreCase(lastSsid)) {
			changed = false;
		} else {
			lastIp = ip;
			lastSsid = ssid;
			changed = true;
		}

		return changed;
	}
}
