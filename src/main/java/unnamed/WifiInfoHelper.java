/*
 * Tracks the current Wi-Fi network and reports whether it changed since the last check, while
 * keeping the socket target at ServerConfig.hostMain and port 8024.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public final class  WifiInfoHelper {
	
	public String host = "";
	public int port = 8024;
	
	public String ssid = "";
	private boolean wifiChanged = false;
	private Context context;
	private WifiInfo wifiInfo;
	private DhcpInfo dhcpInfo;
	private WifiManager wifiManager;
		
	public WifiInfoHelper(Context context){
		this.context = context;
		this.refresh();
		this.host=ServerConfig.hostMain;
		this.port=8024;
	}
	
	public final boolean refresh(){
		this.wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		this.wifiInfo = wifiManager.getConnectionInfo();
		this.dhcpInfo = wifiManager.getDhcpInfo();
		// With Wi-Fi off, both the host candidate and the SSID are empty strings; otherwise the
		// DHCP gateway is formatted as dotted IPv4 text.
		String currentHost = wifiManager.isWifiEnabled()?Formatter.formatIpAddress(this.dhcpInfo.gateway): "";
		currentHost = ServerConfig.mainHostOrDefault(currentHost);
		String ssid = wifiManager.isWifiEnabled()?this.wifiInfo.getSSID(): "";
		if(currentHost.equalsIgnoreCase(this.host) && ssid.equalsIgnoreCase(this.ssid)){
			//wifi没有发生变化
			this.wifiChanged = false;
			this.host=ServerConfig.hostMain;
			this.port=8024;
			return this.wifiChanged;
		}else{
			//wifi发生变化
			this.host = currentHost;
			this.ssid = ssid;
			// host is left as ServerConfig.hostMain on both branches, so the next call compares
			// the new gateway-derived host against that value, not against the previous gateway.
			this.host=ServerConfig.hostMain;
			this.port=8024;
			return this.wifiChanged = true;
		}
	}
}
