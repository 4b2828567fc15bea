package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Backend;
import unnamed.ConnectionConfig;
import unnamed.ResourceIds;
import unnamed.UserInfoStore;

/**
 * The profile menu: the profile with this month's usage, the authentication info, the edit (on the server and in the
 * session); and the prompt without a room.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends Wce {
	private static <T extends Activity> T open(int entry, Class<T> screen) {
		UserInfoActivity menu = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		menu.findViewById(entry).performClick();
		return Wce.next(menu, screen);
	}

	@Test
	public void profileUsageAuthenticationInfoAndEdit() throws Exception {
		Wce.logIn(true);
		Backend.row("waterRecord", "school", "1", "user", "1", "area", "东区", "ridgepole", "3栋", "roomNum", "301",
				"month", new SimpleDateFormat("yyyy-MM").format(new Date()), "readNum", "135");
		UserInfoDetailActivity profile = open(ResourceIds.userInfoDetailEntry, UserInfoDetailActivity.class);
		assertEquals("理工大学东区3栋301室", text(profile, ResourceIds.userDetailBuilding));
		Wce.idleUntil(() -> text(profile, ResourceIds.userDetailGas).length() > 0
				&& text(profile, ResourceIds.userDetailWater).length() > 0);
		assertEquals("135吨", text(profile, ResourceIds.userDetailWater));
		assertEquals("尚未登记", text(profile, ResourceIds.userDetailGas));

		UserInfoAuthenticationActivity auth = open(ResourceIds.userInfoAuthEntry, UserInfoAuthenticationActivity.class);
		Wce.idleUntil(() -> text(auth, ResourceIds.authStatus).length() > 0);
		assertEquals("301", text(auth, ResourceIds.authRoom));
		assertEquals("110101199001011234", text(auth, ResourceIds.authStatus));

		UserInfoUpdateActivity edit = open(ResourceIds.userInfoUpdateEntry, UserInfoUpdateActivity.class);
		assertEquals("李四", text(edit, ResourceIds.updateSchool));
		assertEquals("13800000000", text(edit, ResourceIds.updateTelephone));
		((EditText) edit.findViewById(ResourceIds.updateTelephone)).setText("13900000009");
		edit.findViewById(ResourceIds.updateSubmit).performClick();
		Wce.idleUntil(edit::isFinishing);
		assertEquals("13900000009", Backend.server.store.find("wceUser", "id", "1").get("telephone"));
		ConnectionConfig session = UserInfoStore.getInstance().getUserInfo();
		assertEquals("13900000009", session.getIpAddress());
		assertTrue(session.getOnline());
	}

	@Test
	public void withoutARoomTheAuthenticationIsOffered() {
		Wce.logIn(false);
		UserInfoAuthenticationActivity auth = open(ResourceIds.userInfoAuthEntry, UserInfoAuthenticationActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wce.next(auth, AuthenticationActivity.class);
	}
}
