package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.door.DoorUnit;
import unnamed.AppConfig;
import unnamed.ResourceIds;

/**
 * The indoor unit's ring, switched on the door-unit stand-in from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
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

	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void ringIsSwitchedOffOnTheDoorUnit() throws Exception {
		ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
		TextView status = (TextView) activity.findViewById(ResourceIds.ring_status_text);
		waitFor(() -> "开启".equals(status.getText().toString()));

		status.performClick();
		waitFor(() -> "关闭".equals(status.getText().toString()));
		assertFalse(unit.ringOn);
		assertEquals("关闭室内机铃声成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void labelBehindTheDoorUnitIsOnlyCorrected() throws Exception {
		ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
		TextView status = (TextView) activity.findViewById(ResourceIds.ring_status_text);
		waitFor(() -> "开启".equals(status.getText().toString()));
		unit.ringOn = false; // switched at the door unit meanwhile

		status.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogTitle) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("检测铃声为关闭状态", ((TextView) dialog.findViewById(ResourceIds.dialogTitle)).getText().toString());
		dialog.findViewById(ResourceIds.dialogPositiveButton).performClick();
		assertEquals("关闭", status.getText().toString());
		assertFalse(unit.ringOn);
	}
}
