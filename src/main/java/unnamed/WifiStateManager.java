/*
 * Process-wide singleton that reacts to network-availability changes; callers must set context,
 * notifier, wifiInfo and enabled first. updateWifiState does nothing when disabled, or when the
 * tracker reports no change and the availability is the same as last time; otherwise it records
 * the new value, shows the SSID through the notifier and toasts the availability.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class WifiStateManager {
	public Context context;
	public WifiStateNotifier notifier;
	public WifiStateTracker wifiInfo;
	private boolean wifiAvailable = false;

	private static WifiStateManager instance;

	public static synchronized WifiStateManager getInstance() {
		if (instance == null) {
			instance = new WifiStateManager();
		}
		return instance;
	}

	public synchronized void updateWifiState(boolean networkAvailable) {
		if (!enabled || !wifiInfo.updateNetworkState()
				&& wifiAvailable == networkAvailable) {
			return;
		}
		wifiAvailable = networkAvailable;
		setText();
		updateWifiStateImpl();
	}

	public boolean enabled = false;

	private void updateWifiStateImpl() {
		if (wifiAvailable) {
			// An available network only toasts when the tracked SSID is "smart"; other SSIDs
			// produce no toast here.
			if (wifiInfo.lastSsid.equals("smart")) {
				Toast.makeText(context, "my_available!!!",
						Toast.LENGTH_LONG).show();
				return;
			}

		} else {
			Toast.makeText(context, "my _  wifi is unavailable",
					Toast.LENGTH_LONG).show();
		}
	}

	private void setText() {
		notifier.showWifiState(wifiInfo);
	}
}
