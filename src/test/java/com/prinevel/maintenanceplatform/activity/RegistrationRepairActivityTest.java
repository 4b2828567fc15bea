package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigEntry;
import unnamed.DbSession;
import unnamed.ResourceIds;
import unnamed.SessionManager;
import unnamed.Stores;

/**
 * Offline repair drafts: saved by the registration screen, listed and deleted as the draft tab does, and
 * filled back into the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRepairActivityTest {
	@Before
	public void start() {
		Stores.start(RuntimeEnvironment.getApplication());
	}

	@After
	public void forget() throws Exception {
		Stores.forget();
	}

	private static void saveDraft(String room, String describe) {
		RegistrationRepairActivity activity = Robolectric.buildActivity(RegistrationRepairActivity.class,
				new Intent().putExtra("isNotNet", true)).setup().get();
		((EditText) activity.findViewById(ResourceIds.roomEdit)).setText(room);
		((EditText) activity.findViewById(ResourceIds.phoneEdit)).setText("13800000000");
		((EditText) activity.findViewById(ResourceIds.contactEdit)).setText("王五");
		((EditText) activity.findViewById(ResourceIds.describeEdit)).setText(describe);
		activity.findViewById(ResourceIds.saveText).performClick();
		assertTrue(activity.isFinishing());
	}

	private static List drafts() {
		// RepairListFragment.loadRecords
		DbSession session = SessionManager.getInstance().getCacheManager().getSession();
		return session.query(ConfigEntry.class, false, null, null, null, null, null);
	}

	@Test
	public void draftsAreSavedListedFilledBackAndDeleted() {
		saveDraft("3-201", "门锁坏了");
		saveDraft("5-102", "灯不亮");
		List drafts = drafts();
		assertEquals(2, drafts.size());
		ConfigEntry first = (ConfigEntry) drafts.get(0);
		assertEquals("3-201", first.getKey());
		assertEquals("王五", first.getKind());

		RegistrationRepairActivity refill = Robolectric.buildActivity(RegistrationRepairActivity.class,
				new Intent().putExtra("isNotNet", true).putExtra("isNeedFill", true)
						.putExtra("repairOrder_save", first)).setup().get();
		assertEquals("门锁坏了", ((EditText) refill.findViewById(ResourceIds.describeEdit)).getText().toString());

		// MainTabRepair's delete button
		DbSession cacheStore = SessionManager.getInstance().getCacheManager().getDbSession();
		assertTrue(cacheStore.deleteWhere(ConfigEntry.class, "_id=" + first.getId()).booleanValue());
		drafts = drafts();
		assertEquals(1, drafts.size());
		assertEquals("5-102", ((ConfigEntry) drafts.get(0)).getKey());
	}
}
