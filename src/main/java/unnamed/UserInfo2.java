/*
 * Serializable holder for Wi-Fi credentials plus a device and a type string; getUnset and
 * getIgnored always return null, and setIgnored discards its argument.
 */
package unnamed;

import java.io.Serializable;

public final class UserInfo2 implements Serializable {
	private String ssid;
	private String password;
	private String device;
	private String type;

	public final String getUnset() {
		return null;
	}

	public final void setIgnored(String ignored) {

	}

	public final void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public final String getSsid() {
		return ssid;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getPassword() {
		return password;
	}

	public final void setDevice(String device) {
		this.device = device;
	}

	public final String getDevice() {
		return device;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getType() {
		return type;
	}

	public final String getIgnored() {
		return null;
	}
}
