/*
 * Security kinds accepted by createWifiConfig; INVALID gets no security settings.
 */
package unnamed;

public enum WifiCipher {
	WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID;

	private WifiCipher() {
	}
}
