package com.prinevel.accessplatform.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import stubs.door.DoorUnit;
import unnamed.AppConfig;

/**
 * InitService against the door-unit stand-in on 127.0.0.1: port mapping, then outdoor IP and room number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitServiceTest {
	private DoorUnit unit = new DoorUnit();

	@Before
	public void startUnit() throws Exception {
		unit.start("127.0.0.1");
	}

	@After
	public void stopUnit() throws Exception {
		unit.stop();
	}

	@Test
	public void mapsPortThenReadsOutdoorIpAndRoomNumber() throws Exception {
		AppConfig.roomNum = null;
		unit.outdoorIp = "127.0.0.2";
		unit.roomNum = "305";
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.13"));
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0100007f; // 127.0.0.1
		shadowOf(wifi).setDhcpInfo(dhcp);

		Robolectric.buildService(InitService.class).create().startCommand(0, 1);
		for (int i = 0; i < 100 && AppConfig.roomNum == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals("127.0.0.1", AppConfig.host);
		assertEquals("127.0.0.13", unit.clientIp);
		assertEquals(13 * 2 + 6000, AppConfig.port);
		assertEquals("127.0.0.2", AppConfig.outdoorIp);
		assertEquals("0305", AppConfig.roomNum);
		assertEquals(MonitorService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
