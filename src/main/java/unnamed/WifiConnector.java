/*
 * Connects the device to a named Wi-Fi network. connect checks the current SSID and posts code 3
 * if the device is already on it. Otherwise a ConnectRunnable thread uses the static helpers here
 * to build and register a configuration, then posts 1 or 2. Every code goes through handler to
 * ConnectHandler, which calls the listener set by setConnectListener.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

public class WifiConnector {
	static final String TAG = WifiConnector.class.getSimpleName();
	/**
	 * Handler's no-argument constructor binds to the constructing thread's Looper, so a
	 * WifiConnector must be created on a thread with a Looper, and results arrive on that thread.
	 */
	Handler handler = new ConnectHandler(this);
	WifiConnectListener listener;
	WifiManager wifiManager;

	public WifiConnector(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	static WifiConfiguration findConfiguredNetwork(WifiConnector connector,
			String ssid) {
		List<WifiConfiguration> existingConfigs = connector.wifiManager
				.getConfiguredNetworks();
		// getConfiguredNetworks can return null, hence this check.
		if (existingConfigs != null) {
			for (WifiConfiguration existingConfig : existingConfigs) {
				// Saved SSIDs carry surrounding double quotes, so the plain name is quoted before
				// comparing; the first match wins.
				if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
					return existingConfig;
				}
			}
		}
		return null;
	}

	static WifiConfiguration createWifiConfig(WifiConnector connector,
			String ssid, String password, WifiCipher cipher) {
		WifiConfiguration cfg = new WifiConfiguration();
		cfg.allowedAuthAlgorithms.clear();
		cfg.allowedGroupCiphers.clear();
		cfg.allowedKeyManagement.clear();
		cfg.allowedPairwiseCiphers.clear();
		cfg.allowedProtocols.clear();
		// WifiConfiguration takes a text SSID wrapped in double quotes.
		cfg.SSID = "\"" + ssid + "\"";

		if (cipher == WifiCipher.WIFICIPHER_NOPASS) {
			// An open network uses key management NONE with an empty first WEP key slot.
			cfg.wepKeys[0] = "";
			cfg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			cfg.wepTxKeyIndex = 0;
		}
		if (cipher == WifiCipher.WIFICIPHER_WEP) {
			if (!TextUtils.isEmpty(password)) {
				// A hex key of 10, 26 or 58 digits is used as is, anything else is quoted
				int length = password.length();
				// Example: a 26-digit hex key is stored unchanged, while a 5-character key such as
				// abcde is stored wrapped in quotes. An empty or null password leaves the key slot
				// untouched.
				if ((length == 10 || length == 26 || length == 58)
						&& isHexKey(password))
					cfg.wepKeys[0] = password;
				else {
					cfg.wepKeys[0] = "\"" + password + "\"";
				}
			}
			// Both open and shared-key authentication are allowed, so either kind of WEP access
			// point can accept the configuration.
			cfg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			cfg.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.SHARED);
			cfg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			cfg.wepTxKeyIndex = 0;
		}
		if (cipher == WifiCipher.WIFICIPHER_WPA) {
			// The passphrase is wrapped in quotes so it is read as text rather than as a hex key.
			cfg.preSharedKey = "\"" + password + "\"";
			// hiddenSSID makes the device probe for the network by name, so it can join even if
			// the SSID is not broadcast.
			cfg.hiddenSSID = true;
			cfg.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.OPEN);
			// TKIP and CCMP are each allowed as both group and pairwise ciphers.
			cfg.allowedGroupCiphers
					.set(WifiConfiguration.GroupCipher.TKIP);

			cfg.allowedKeyManagement
					.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			cfg.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.TKIP);
			cfg.allowedGroupCiphers
					.set(WifiConfiguration.GroupCipher.CCMP);
			cfg.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.CCMP);
			cfg.status = WifiConfiguration.Status.ENABLED;
		}
		return cfg;
	}

	/**
	 * Scans from the last character and stops at the first non-hex one; it is only called after
	 * the length check, so the empty string never reaches it.
	 */
	private static boolean isHexKey(String key) {
		boolean isHex = true;
		for (int i = key.length() - 1; i >= 0; i--) {
			char c = key.charAt(i);
			if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))) {
				isHex = false;
				break;
			}
		}
		return isHex;
	}

	/**
	 * Returns true at once when Wi-Fi is already on; otherwise it returns whether the enable
	 * request was accepted, not whether Wi-Fi is on yet.
	 */
	static boolean openWifi(WifiConnector connector) {
		return !connector.wifiManager.isWifiEnabled() ? connector.wifiManager
				.setWifiEnabled(true) : true;
	}

	public final void connect(String ssid, String password, WifiCipher type) {
		// getSSID reports a UTF-8 name wrapped in double quotes, so the target is quoted to match.
		String newSsid = wifiManager.getConnectionInfo().getSSID();
		Logger2.log(getClass(), "currentSSID=" + newSsid);
		if (newSsid.equals("\"" + ssid + "\"")) {
			handler.sendEmptyMessage(3);
		} else {
			// Each call starts its own thread, and the result comes back later through handler.
			new Thread(new ConnectRunnable(this, ssid, password, type)).start();
		}
	}

	/**
	 * The listener can be set before or after connect, since ConnectHandler reads the field only
	 * when a result arrives.
	 */
	public final void setConnectListener(WifiConnectListener listener) {
		this.listener = listener;
	}
}
