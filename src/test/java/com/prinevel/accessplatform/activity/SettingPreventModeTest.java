package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PreventMode;
import unnamed.ResourceIds;
import unnamed.Stores;

/**
 * Prevent-mode slots: added, switched, edited and deleted on the list screen, kept in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPreventModeTest {
	@Before
	public void start() {
		Stores.start(RuntimeEnvironment.getApplication());
	}

	@After
	public void forget() throws Exception {
		Stores.forget();
	}

	/** The time screen the list started: start hour set, Monday toggled if asked, confirmed, result handed back. */
	private static void pickTime(SettingPreventMode list, int beginHour, boolean toggleMonday) {
		ShadowActivity shadow = shadowOf(list);
		Intent started = shadow.getNextStartedActivityForResult().intent;
		SettingPreventModeTime time = Robolectric.buildActivity(SettingPreventModeTime.class, started)
				.setup().get();
		((TimePicker) time.findViewById(ResourceIds.beginTimePicker)).setCurrentHour(beginHour);
		if (toggleMonday)
			time.findViewById(ResourceIds.mondayText).performClick();
		time.findViewById(ResourceIds.confirmButton).performClick();
		shadow.receiveResult(started, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static PreventMode onlySlot() {
		assertEquals(1, SettingPreventMode.preventModes.size());
		return (PreventMode) SettingPreventMode.preventModes.get(0);
	}

	@Test
	public void slotIsAddedSwitchedEditedAndDeleted() {
		SettingPreventMode list = Robolectric.buildActivity(SettingPreventMode.class).setup().get();
		ListView rows = (ListView) list.findViewById(ResourceIds.preventListView);

		list.findViewById(ResourceIds.addPreventLayout).performClick();
		pickTime(list, 8, true);
		assertEquals(8, onlySlot().getBeginHour());
		assertEquals(2, onlySlot().getWeekCycle());
		assertFalse(onlySlot().getSwitchEnabled());

		rows.getAdapter().getView(0, null, rows).findViewById(ResourceIds.switchToggle).performClick();
		assertTrue(onlySlot().getSwitchEnabled());

		shadowOf(rows).performItemClick(0);
		pickTime(list, 21, false);
		assertEquals(21, onlySlot().getBeginHour());
		assertTrue(onlySlot().getSwitchEnabled());

		// a new screen reads the same slot from the database
		list.finish();
		list = Robolectric.buildActivity(SettingPreventMode.class).setup().get();
		rows = (ListView) list.findViewById(ResourceIds.preventListView);
		assertEquals(21, onlySlot().getBeginHour());
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("smarthomehelper.db").exists());

		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		SettingPreventMode.getPopupWindow(list).getContentView().performClick();
		assertEquals(0, SettingPreventMode.preventModes.size());
	}
}
