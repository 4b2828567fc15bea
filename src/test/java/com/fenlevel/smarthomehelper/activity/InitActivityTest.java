package com.fenlevel.smarthomehelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.fenlevel.smarthomehelper.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.Backend;
import unnamed.User;

/**
 * The routes of the splash: guide on a first run, then the login screen; the login screen's offline and guest results
 * open the main screen in those modes.
 */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
	private InitActivity init;

	@Rule
	public final Backend backend = new Backend();

	private <T extends android.app.Activity> T afterSplash(Class<T> next) {
		init = Robolectric.buildActivity(InitActivity.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		return Host.next(init, next);
	}

	@Test
	public void guideLastPageLeadsToLogin() {
		GuideActivity guide = afterSplash(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		((android.view.ViewGroup) guide.findViewById(R.id.ll_guide_dot)).getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		assertEquals(256, shadowOf(guide).getResultCode());
		Host.returnResult(guide, init);
		Host.next(init, LoginActivity.class);
		assertFalse(InitActivity.isFirstInstall(init));
	}

	@Test
	public void failedLoginOffersOfflineMainScreen() throws Exception {
		Host.guideSeen();
		Host.login("zhangsan01", "0", 1);
		LoginActivity login = afterSplash(LoginActivity.class);
		((EditText) login.findViewById(R.id.ed_login_password)).setText("wrong");
		login.findViewById(R.id.btn_login_loginBtn).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户名或密码错误,是否离线登录？", shadowOf(offer).getMessage().toString());
		Host.press(AlertDialog.BUTTON_POSITIVE);
		Host.returnResult(login, init);

		MainActivity main = Host.next(init, MainActivity.class);
		assertTrue(main.getIntent().getBooleanExtra("offlogin", false));
		main.findViewById(R.id.homeTab_sweep).performClick();
		assertEquals("离线登录不能使用该功能！", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.homeTab_repair).performClick();
		Host.confirm();
		assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isNotNet", false));
	}

	@Test
	public void guestGetsARestrictedMainScreen() {
		Host.guideSeen();
		LoginActivity login = afterSplash(LoginActivity.class);
		login.findViewById(R.id.textView_login_tourist).performClick();
		Host.confirm();
		assertEquals(3, shadowOf(login).getResultCode());
		assertEquals("游客", ((User) Host.app().queryFirst(User.class)).getUserName());
		Host.returnResult(login, init);

		MainActivity main = Host.next(init, MainActivity.class);
		assertEquals(1, main.getIntent().getIntExtra("type", 0));
		main.findViewById(R.id.homeTab_notic).performClick();
		assertEquals("游客登录不能使用该功能！", ShadowToast.getTextOfLatestToast());
	}
}
