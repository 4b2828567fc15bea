package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.ConfigEntry;
import unnamed.DbSession;
import unnamed.ResourceIds;
import unnamed.SessionManager;

/**
 * Registering a repair: area, building and a facility from the tree, a photo, sent to the server; the place filled
 * from a scanned facility code; and an offline draft, saved and filled back.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRepairActivityTest extends RepairServer {

	@Before
	public void start() throws Exception {
		RepairServer.logIn(9);
		Backend.row("area", "name", "东区", "community", "1");
		Backend.row("ridgepole", "name", "1栋", "area", "1");
		Backend.row("facility", "parent", "", "name", "电梯", "community", "1", "communityName", "阳光小区");
		Backend.row("facility", "parent", "1", "name", "1号电梯", "community", "1", "communityName", "阳光小区");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static RegistrationRepairActivity open() throws Exception {
		RegistrationRepairActivity activity = Robolectric.buildActivity(RegistrationRepairActivity.class).setup().get();
		RepairServer.await(() -> RegistrationRepairActivity.getAreas(activity).size() == 1);
		return activity;
	}

	private static void submit(RegistrationRepairActivity activity) throws Exception {
		((EditText) activity.findViewById(ResourceIds.roomEdit)).setText("3-201");
		((EditText) activity.findViewById(ResourceIds.describeEdit)).setText("电梯不动");
		activity.findViewById(ResourceIds.submitButton).performClick();
		RepairServer.await(activity::isFinishing);
		assertEquals("报修成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repairWithAPhotoAndAFacilityFromTheTree() throws Exception {
		RegistrationRepairActivity activity = open();
		assertEquals("13800000000", ((EditText) activity.findViewById(ResourceIds.phoneEdit)).getText().toString());
		activity.findViewById(ResourceIds.areaLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		RepairServer.await(() -> RegistrationRepairActivity.getRidgepoles(activity).size() == 1);
		activity.findViewById(ResourceIds.ridgepoleLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		activity.findViewById(ResourceIds.facilityLayout).performClick();
		RepairServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		RegistrationRepairFacilityActivity tree = Robolectric.buildActivity(RegistrationRepairFacilityActivity.class, pick)
				.setup().get();
		ListView list = (ListView) tree.findViewById(ResourceIds.facilityListView);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		shadowOf(activity).receiveResult(pick, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
		assertEquals("设备：1号电梯", ((TextView) activity.findViewById(ResourceIds.facilityText)).getText().toString());

		activity.findViewById(ResourceIds.photoView).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		submit(activity);

		Map<String, String> order = store.table("order").get(0);
		assertEquals("东区", order.get("areaName"));
		assertEquals("1栋", order.get("ridgepoleName"));
		assertEquals("2", order.get("facilityConfig"));
		assertEquals("赵六", order.get("name"));
		assertEquals("9", order.get("user"));
		byte[] photo = store.files.get("RepairService/facilityPoto/1/9/" + order.get("image"));
		assertTrue(photo.length > 0);
	}

	@Test
	public void scannedFacilityCodeFillsThePlace() throws Exception {
		RegistrationRepairActivity activity = open();
		activity.findViewById(ResourceIds.scanText).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanInfo", "东区,1栋"));
		assertEquals("二维码信息有误！", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("scanInfo", "3,西区,4,2栋,5,水泵"));
		assertEquals("水泵", ((TextView) activity.findViewById(ResourceIds.facilityText)).getText().toString());
		submit(activity);
		Map<String, String> order = store.table("order").get(0);
		assertEquals("3", order.get("area"));
		assertEquals("2栋", order.get("ridgepoleName"));
		assertEquals("5", order.get("facilityConfig"));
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

	@Test
	public void draftsAreSavedAndFilledBack() {
		saveDraft("3-201", "门锁坏了");
		// RepairListFragment.loadRecords
		DbSession session = SessionManager.getInstance().getCacheManager().getSession();
		List drafts = session.query(ConfigEntry.class, false, null, null, null, null, null);
		assertEquals(1, drafts.size());
		ConfigEntry draft = (ConfigEntry) drafts.get(0);
		assertEquals("3-201", draft.getKey());
		assertEquals("王五", draft.getKind());

		RegistrationRepairActivity refill = Robolectric.buildActivity(RegistrationRepairActivity.class,
				new Intent().putExtra("isNotNet", true).putExtra("isNeedFill", true)
						.putExtra("repairOrder_save", draft)).setup().get();
		assertEquals("门锁坏了", ((EditText) refill.findViewById(ResourceIds.describeEdit)).getText().toString());
	}
}
