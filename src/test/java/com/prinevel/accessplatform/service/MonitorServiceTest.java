package com.prinevel.accessplatform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.prinevel.accessplatform.activity.Door;
import com.prinevel.accessplatform.activity.VideoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.AppState;

/**
 * MonitorService's event socket against the door-unit stand-in: a visitor call opens the call screen, and
 * "3,disconnect." closes it; destroyed, GuardService brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {
	@Rule
	public Door door = new Door();

	@Test
	public void visitorCallOpensCallScreenAndDisconnectClosesIt() throws Exception {
		AppInitializer.getInstance().setInitialized(true);
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setDhcpInfo(new DhcpInfo());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		ServiceController<MonitorService> monitor = Robolectric.buildService(MonitorService.class).create();
		assertTrue(door.unit.waitForEventClient(5000));

		door.unit.ring("127.0.0.1", "7078");
		Door.waitFor(() -> app.peekNextStartedActivity() != null);
		Intent call = app.getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), call.getComponent().getClassName());
		VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, call).setup().get();
		assertEquals("127.0.0.1", AppConfig.sessionHost);
		assertEquals("7078", AppConfig.sessionPort);

		door.unit.disconnect();
		Door.waitFor(() -> screen.isFinishing());
		assertTrue(AppState.getInstance().isIdle());

		// destroyed, it starts GuardService, which starts it again
		app.clearStartedServices();
		monitor.destroy();
		Intent guard = app.getNextStartedService();
		assertEquals(GuardService.class.getName(), guard.getComponent().getClassName());
		GuardService guardService = Robolectric.buildService(GuardService.class, guard).create().startCommand(0, 1).get();
		assertEquals(MonitorService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertTrue(shadowOf(guardService).isStoppedBySelf());
	}
}
