package com.prinevel.accessplatform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import stubs.door.DoorUnit;
import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.AppState;

/**
 * MonitorService's event socket against the door-unit stand-in: a visitor call opens the call screen, and
 * "3,disconnect." closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorServiceTest {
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
	public void visitorCallOpensCallScreenAndDisconnectClosesIt() throws Exception {
		AppInitializer.getInstance().setInitialized(true);
		AppConfig.host = "127.0.0.1"; // as InitService sets it from the gateway
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setDhcpInfo(new DhcpInfo());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Robolectric.buildService(MonitorService.class).create();
		assertTrue(unit.waitForEventClient(5000));

		unit.ring("127.0.0.1", "7078");
		Intent call = null;
		for (int i = 0; i < 100 && call == null; i++) {
			Thread.sleep(50);
			call = app.getNextStartedActivity();
		}
		assertEquals(VideoPlayerActivity.class.getName(), call.getComponent().getClassName());
		VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, call).setup().get();
		assertEquals("127.0.0.1", AppConfig.sessionHost);
		assertEquals("7078", AppConfig.sessionPort);

		unit.disconnect();
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(AppState.getInstance().isIdle());
		assertTrue(screen.isFinishing());
	}
}
