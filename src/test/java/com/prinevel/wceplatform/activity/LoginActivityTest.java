package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.ConnectionConfig;
import unnamed.ResourceIds;
import unnamed.UserInfoStore;

/** The standalone start: splash, school list, login with a school pick, the platform menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Wce {
	private static LoginActivity loginScreen() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		InitActivity splash = Robolectric.buildActivity(InitActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		LoginActivity login = Wce.next(splash, LoginActivity.class);
		// the school list loads in two requests: its size, then all of it
		Wce.idleUntil(() -> LoginActivity.getSchoolList(login).size() == 1);
		return login;
	}

	private static void logIn(LoginActivity login, String password) {
		((EditText) login.findViewById(ResourceIds.loginUserNameEdit)).setText("lisi");
		((EditText) login.findViewById(ResourceIds.loginPasswordEdit)).setText(password);
		login.findViewById(ResourceIds.loginButton).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("理工大学", picker.getListView().getAdapter().getItem(0));
		shadowOf(picker).clickOnItem(0);
	}

	@Test
	public void startLogInWithASchoolAndOpenEachMenuItem() throws Exception {
		LoginActivity login = loginScreen();
		logIn(login, "Abc12345");
		Wce.idleUntil(login::isFinishing);
		WcePlatformActivity menu = Wce.next(login, WcePlatformActivity.class);

		ConnectionConfig session = UserInfoStore.getInstance().getUserInfo();
		assertEquals(1, session.getPort());
		assertEquals("lisi", session.getHost());
		assertEquals("1", session.getToken());
		assertEquals("理工大学", session.getPanoramicUrl());
		assertFalse(session.getOnline());

		int[] buttons = {ResourceIds.wceRegistrationButton, ResourceIds.wceHistoryButton, ResourceIds.wceReservationButton,
				ResourceIds.wceReservationRecordButton, ResourceIds.wceUserInfoButton};
		Class[] screens = {RegistrationRecordActivity.class, HistoryActivity.class, ReservationActivity.class,
				ReservationRecordActivity.class, UserInfoActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void schoolButtonShowsTheSchools() throws Exception {
		loginScreen().findViewById(ResourceIds.loginSchoolButton).performClick();
		assertEquals("理工大学", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
	}

	@Test
	public void wrongPasswordStaysWithAMessage() throws Exception {
		LoginActivity login = loginScreen();
		logIn(login, "wrong");
		Wce.idleUntil(() -> "登陆名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("登陆名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}
	private static RegistActivity register(LoginActivity login, String userName) {
		login.findViewById(ResourceIds.loginRegisterButton).performClick();
		RegistActivity regist = Wce.next(login, RegistActivity.class);
		View form = ((ViewGroup) regist.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(8, ((ViewGroup) form).getChildCount()); // one form: the type, six fields and the button
		regist.findViewById(ResourceIds.registTypeLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		String[] inputs = {"王五", userName, "Abc12345", "Abc12345", "13900000001", "w@example.cn"};
		int[] ids = {ResourceIds.registNameEdit, ResourceIds.registUserNameEdit, ResourceIds.registPasswordEdit,
				ResourceIds.registConfirmPasswordEdit, ResourceIds.registPhoneEdit, ResourceIds.registEmailEdit};
		for (int i = 0; i < ids.length; i++) {
			((EditText) regist.findViewById(ids[i])).setText(inputs[i]);
		}
		regist.findViewById(ResourceIds.registSubmitButton).performClick();
		return regist;
	}

	@Test
	public void registerThenTheSameLoginNameIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		RegistActivity regist = register(login, "wangwu");
		Wce.idleUntil(regist::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("王五", Backend.server.store.find("wceUser", "userName", "wangwu").get("name"));

		regist = register(login, "wangwu");
		Wce.idleUntil(() -> "登录名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(regist.isFinishing());
	}
}
