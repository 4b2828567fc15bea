package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.ResourceIds;

/** A certified user records this month's water reading with a photo; the reading may not be below last month's. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends Wce {
	private static void submit(RegistrationActivity form, String reading) {
		((EditText) form.findViewById(ResourceIds.registrationReadNum)).setText(reading);
		form.findViewById(ResourceIds.registrationSubmit).performClick();
	}

	@Test
	public void readingWithAPhotoIsSavedAndNotBelowLastMonth() throws Exception {
		Wce.logIn(true);
		Backend.row("waterRecord", "school", "1", "user", "1", "area", "东区", "ridgepole", "3栋", "roomNum", "301",
				"month", "2000-01", "readNum", "120");
		RegistrationRecordActivity meters = Robolectric.buildActivity(RegistrationRecordActivity.class).setup().get();
		meters.findViewById(ResourceIds.recordWaterLayout).performClick();
		RegistrationActivity form = Wce.next(meters, RegistrationActivity.class);
		Wce.idleUntil(() -> text(form, ResourceIds.registrationUpReadNum).length() > 0
				&& text(form, ResourceIds.registrationHouseOwner).length() > 0);
		assertEquals("120", text(form, ResourceIds.registrationUpReadNum));
		assertEquals("身份证", text(form, ResourceIds.registrationIdType));

		// the camera app writes its picture where the screen asked
		form.findViewById(ResourceIds.registrationTakePhoto).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

		submit(form, "100");
		assertEquals("本月读数必须大于上月读数", ShadowToast.getTextOfLatestToast());
		submit(form, "135");
		Wce.idleUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> saved = Backend.server.store.find("waterRecord", "readNum", "135");
		assertEquals("120", saved.get("upReadNum"));
		assertEquals("1", saved.get("idType"));
		assertNotNull(Backend.server.store.files.get("/WGEService/wcePic/1/1301/waterRecord/" + saved.get("image")));
	}

	@Test
	public void roomNotAuthenticatedOnTheServerHidesTheForm() throws Exception {
		Wce.logIn(true);
		Backend.server.store.table("certification").clear();
		RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class,
				new Intent().putExtra("registratoinType", 2)).setup().get();
		Wce.idleUntil(() -> form.findViewById(ResourceIds.registrationScroll).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, form.findViewById(ResourceIds.registrationHint).getVisibility());
		assertFalse(form.isFinishing());
	}
}
