/*
 * On each connectivity broadcast, reads whether the Wi-Fi network is connected and passes that
 * boolean to the WifiStateManager singleton.
 */
package com.fenlevel.smarthomehelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.WifiStateManager;

public class WIFIChangeReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		WifiStateManager stateManager = WifiStateManager.getInstance();
		
		boolean isWifiConnected = false;
		
		if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            
            // A null context and a device with no Wi-Fi network info both count as disconnected,
            // so every broadcast still pushes a state.
            if (mWiFiNetworkInfo == null) {
            	isWifiConnected = false;
            }else{
            	isWifiConnected = mWiFiNetworkInfo.isConnected();
            }
        }
		
		if(isWifiConnected){
			stateManager.updateWifiState(true);
		}else{
			stateManager.updateWifiState(false);
		}
	}

}
