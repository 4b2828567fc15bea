package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ResourceIds;

/**
 * The indoor unit's ring, switched on the door-unit stand-in from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
	@Rule
	public Door door = new Door();

	@Test
	public void ringIsSwitchedOffOnTheDoorUnit() throws Exception {
		ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
		TextView status = (TextView) activity.findViewById(ResourceIds.ring_status_text);
		Door.waitFor(() -> "开启".equals(status.getText().toString()));

		status.performClick();
		Door.waitFor(() -> "关闭".equals(status.getText().toString()));
		assertFalse(door.unit.ringOn);
		assertEquals("关闭室内机铃声成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void labelBehindTheDoorUnitIsOnlyCorrected() throws Exception {
		ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
		TextView status = (TextView) activity.findViewById(ResourceIds.ring_status_text);
		Door.waitFor(() -> "开启".equals(status.getText().toString()));
		door.unit.ringOn = false; // switched at the door unit meanwhile

		status.performClick();
		Door.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogTitle) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("检测铃声为关闭状态", ((TextView) dialog.findViewById(ResourceIds.dialogTitle)).getText().toString());
		dialog.findViewById(ResourceIds.dialogPositiveButton).performClick();
		assertEquals("关闭", status.getText().toString());
		assertFalse(door.unit.ringOn);
	}
}
