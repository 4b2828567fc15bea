package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConnectionConfig;
import unnamed.ResourceIds;
import unnamed.UserInfoStore;

/** A user without a room is offered the campus authentication, picks area, ridgepole, room and id type, and is certified. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends Wce {
	private static void pick(AuthenticationActivity auth, int layout, List options) throws Exception {
		Wce.idleUntil(() -> options.size() == 1);
		auth.findViewById(layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	@Test
	public void uncertifiedUserAuthenticatesARoom() throws Exception {
		Wce.logIn(false);
		WcePlatformActivity menu = Robolectric.buildActivity(WcePlatformActivity.class).setup().get();
		menu.findViewById(ResourceIds.wceRegistrationButton).performClick();
		RegistrationRecordActivity meters = Wce.next(menu, RegistrationRecordActivity.class);
		meters.findViewById(ResourceIds.recordWaterLayout).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该用户未进行个人信息认证，是否跳转认证？", shadowOf(prompt).getMessage());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AuthenticationActivity auth = Wce.next(meters, AuthenticationActivity.class);

		pick(auth, ResourceIds.idAreaLayout, AuthenticationActivity.getAreas(auth));
		pick(auth, ResourceIds.idRidgepoleLayout, AuthenticationActivity.getRidgepoles(auth));
		pick(auth, ResourceIds.idRoomLayout, AuthenticationActivity.getRooms(auth));
		assertEquals("301", ((TextView) auth.findViewById(ResourceIds.idRoomText)).getText().toString());
		auth.findViewById(ResourceIds.idIdTypeLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		((EditText) auth.findViewById(ResourceIds.idIdNumText)).setText("110101199001011234");
		auth.findViewById(ResourceIds.idSubmitButton).performClick();
		Wce.idleUntil(auth::isFinishing);
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

		ConnectionConfig session = UserInfoStore.getInstance().getUserInfo();
		assertTrue(session.isCertified());
		assertEquals("东区", session.getUserId());
		assertEquals("3栋", session.getDeviceName());
		assertEquals("301", session.getRoomNum());
		assertEquals("身份证", session.getFrontCameraUrl());
	}
}
