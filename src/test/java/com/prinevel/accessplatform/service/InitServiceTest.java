package com.prinevel.accessplatform.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.prinevel.accessplatform.activity.Door;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import unnamed.AppConfig;

/**
 * InitService against the door-unit stand-in on 127.0.0.1: port mapping, then outdoor IP and room number.
 */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {
	@Rule
	public Door door = new Door();

	@Test
	public void mapsPortThenReadsOutdoorIpAndRoomNumber() throws Exception {
		AppConfig.host = null;
		AppConfig.roomNum = null;
		door.unit.outdoorIp = "127.0.0.2";
		door.unit.roomNum = "305";
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.13"));
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0100007f; // 127.0.0.1
		shadowOf(wifi).setDhcpInfo(dhcp);

		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(InitService.class.getName(), start.getComponent().getClassName()); // by the app's start
		Robolectric.buildService(InitService.class, start).create().startCommand(0, 1);
		Door.waitFor(() -> AppConfig.roomNum != null);

		assertEquals("127.0.0.1", AppConfig.host);
		assertEquals("127.0.0.13", door.unit.clientIp);
		assertEquals(13 * 2 + 6000, AppConfig.port);
		assertEquals("127.0.0.2", AppConfig.outdoorIp);
		assertEquals("0305", AppConfig.roomNum);
		assertEquals(MonitorService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
