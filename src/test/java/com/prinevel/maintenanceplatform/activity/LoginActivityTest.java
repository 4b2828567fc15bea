package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.SessionManager;
import unnamed.UserInfo;

/**
 * The standalone repair app: its launcher splash, then login with a community picked from the server's list.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends RepairServer {

	@Before
	public void start() throws Exception {
		Backend.row("community", "name", "阳光小区");
		Backend.row("community", "name", "幸福小区");
		Backend.row("repairUser", "userName", "zhaoliu", "password", "Abc12345!", "name", "赵六",
				"registType", "1", "telephone", "13800000000", "email", "z@example.cn", "createTime", "2024-01-01");
	}

	@Test
	public void launcherSplashOpensLogin() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		boolean listed = false;
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			listed |= InitActivity.class.getName().equals(info.activityInfo.name);
		}
		assertTrue(listed);
		InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginWithACommunityOpensTheMenu() throws Exception {
		LoginActivity login = RepairServer.logIn("zhaoliu", "Abc12345!", 1);
		RepairServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		UserInfo user = SessionManager.getInstance().getCurrentUser();
		assertEquals("2", user.getCommunityId());
		assertEquals("幸福小区", user.getAvatar());
		assertEquals("13800000000", user.getPhone());
		assertEquals("赵六", user.getTelephone());
	}

	@Test
	public void wrongPasswordIsToldAndStays() throws Exception {
		LoginActivity login = RepairServer.logIn("zhaoliu", "Wrong1234", 1);
		RepairServer.await(() -> "登陆名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("登陆名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}
}
