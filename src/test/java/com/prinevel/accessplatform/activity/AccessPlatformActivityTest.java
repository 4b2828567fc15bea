package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResourceIds;
import unnamed.ServerUrls;

/**
 * The access menu as the host's home tab opens it: the new-visitor badge from the door unit's file host, each button's
 * screen, and the notice-server address set from its options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessPlatformActivityTest {
	@Rule
	public Door door = new Door();

	@After
	public void stop() {
		ServerUrls.baseUrl = "http://server.example:9080/";
	}

	static AccessPlatformActivity openMenu() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccessPlatformActivity.class)
				.putExtra("offlogin", false).putExtra("isPlugin", true);
		return Robolectric.buildActivity(AccessPlatformActivity.class, intent).setup().get();
	}

	/** A NewAccessButton acts when the finger lifts; returns the screen started. */
	private static String tap(Activity menu, int id) {
		menu.findViewById(id).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent next = shadowOf(menu).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return next.getComponent().getClassName();
	}

	@Test
	public void badgeCountsNewVisitsAndButtonsOpenTheirScreens() throws Exception {
		door.unit.visit("20240501103000", new byte[] {1}, new byte[] {2}, null);
		door.unit.visit("20240502103000", new byte[] {1}, new byte[] {2}, null);
		AccessPlatformActivity menu = openMenu();
		TextView badge = (TextView) menu.findViewById(ResourceIds.visit_button).findViewById(ResourceIds.accessButtonNewText);
		Door.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("2", badge.getText().toString());
		assertEquals(View.GONE, menu.findViewById(ResourceIds.monitor_button).getVisibility());

		assertEquals(VisitingRecordsActivity.class.getName(), tap(menu, ResourceIds.visit_button));
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(2, menu.getSharedPreferences("setting", 0).getInt("VisitRecordNum", 0));
		assertEquals(SettingPreventMode.class.getName(), tap(menu, ResourceIds.prevent_button));
		assertEquals(ContextualModelActivity.class.getName(), tap(menu, ResourceIds.contextual_button));
		assertEquals(OneKeyHelpActivity.class.getName(), tap(menu, ResourceIds.help_button));
	}

	@Test
	public void noticeServerAddressSetFromMenuIsUsedWhenMenuOpensAgain() {
		AccessPlatformActivity menu = openMenu();
		shadowOf(menu).clickMenuItem(Menu.FIRST + 1);
		AccessConfigActivity config = Robolectric.buildActivity(AccessConfigActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		EditText ip = (EditText) config.findViewById(ResourceIds.ip_edit);
		assertEquals("server.example", ip.getText().toString());

		ip.setText("notice.example");
		((EditText) config.findViewById(ResourceIds.port_edit)).setText("9090");
		config.findViewById(ResourceIds.save_button).performClick();
		assertTrue(config.isFinishing());

		openMenu();
		assertEquals("http://notice.example:9090/query_findMessage.do", ServerUrls.getMessageUrl());
	}
}
