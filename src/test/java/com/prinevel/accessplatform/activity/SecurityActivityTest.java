package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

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
	@Rule
	public Door door = new Door();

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
		Door.waitFor(() -> status.equals(text.getText().toString()));
	}

	@Test
	public void armsThenDisarms() throws Exception {
		SecurityActivity activity = open();
		waitForStatus(activity, "撤防");

		activity.findViewById(ResourceIds.guardSwitchButton).performClick();
		waitForStatus(activity, "布防成功");
		assertTrue(door.unit.guardOn);
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
		assertTrue(pool.wasResourcePlayed(ResourceIds.guardSound1));

		activity.findViewById(ResourceIds.guardSwitchButton).performClick();
		waitForStatus(activity, "撤防成功");
		assertFalse(door.unit.guardOn);
		assertTrue(pool.wasResourcePlayed(ResourceIds.guardSound3));
	}

	@Test
	public void doorUnitOutOfReachShowsStatusError() throws Exception {
		AppConfig.host = "127.0.0.2"; // no door unit answers there
		open();
		Door.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("获取状态失败",
				((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogMessage)).getText().toString());
	}
}
