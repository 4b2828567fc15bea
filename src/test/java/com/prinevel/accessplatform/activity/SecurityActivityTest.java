package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import stubs.door.DoorUnit;
import unnamed.AppConfig;
import unnamed.ResourceIds;

/**
 * The alarm screen against the door-unit stand-in: the state read once the sounds have loaded, arm, disarm, and a
 * door unit out of reach.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
	private static final int[] SOUNDS = {ResourceIds.guardSound1, ResourceIds.guardSound2, ResourceIds.guardSound3,
			ResourceIds.guardSound4, ResourceIds.guardSound5, ResourceIds.guardSound6};
	private DoorUnit unit = new DoorUnit();

	@Before
	public void start() throws Exception {
		unit.start("127.0.0.1");
		AppConfig.host = "127.0.0.1"; // as InitService sets it from the gateway
	}

	@After
	public void stop() throws Exception {
		unit.stop();
	}

	/** Opens the screen as the host's home tab does and lets its six sounds finish loading. */
	private static SecurityActivity open() {
		SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
		for (int sound : SOUNDS) {
			pool.notifyResourceLoaded(sound, true);
		}
		return activity;
	}

	private static void waitForStatus(SecurityActivity activity, String status) throws Exception {
		TextView text = (TextView) activity.findViewById(ResourceIds.guardStatusText);
		for (int i = 0; i < 200 && !status.equals(text.getText().toString()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(status, text.getText().toString());
	}

	@Test
	public void armsThenDisarms() throws Exception {
		SecurityActivity activity = open();
		waitForStatus(activity, "撤防");

		activity.findViewById(ResourceIds.guardSwitchButton).performClick();
		waitForStatus(activity, "布防成功");
		assertTrue(unit.guardOn);
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
		assertTrue(pool.wasResourcePlayed(ResourceIds.guardSound1));

		activity.findViewById(ResourceIds.guardSwitchButton).performClick();
		waitForStatus(activity, "撤防成功");
		assertFalse(unit.guardOn);
		assertTrue(pool.wasResourcePlayed(ResourceIds.guardSound3));
	}

	@Test
	public void doorUnitOutOfReachShowsStatusError() throws Exception {
		AppConfig.host = "127.0.0.2"; // no door unit answers there
		open();
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("获取状态失败",
				((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogMessage)).getText().toString());
	}
}
