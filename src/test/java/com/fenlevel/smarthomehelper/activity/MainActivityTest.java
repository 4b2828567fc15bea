package com.fenlevel.smarthomehelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;
import com.prinevel.accessplatform.activity.AccessPlatformActivity;
import com.prinevel.accessplatform.activity.ConfigurationActivity;
import com.prinevel.accessplatform.activity.MonitoringActivity;
import com.prinevel.accessplatform.activity.NoticeActivity;
import com.prinevel.accessplatform.activity.SecurityActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Map;

import unnamed.Backend;
import unnamed.User;
import unnamed.UserInfo;

/**
 * The main screen of a logged-in user: tabs and log-off, exit, binding room and card, the repair login through a
 * community pick, the home tab's other modules, the "more" dialog and the status screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public final Backend backend = new Backend();

	private static Intent open(MainActivity main, int tile) {
		main.findViewById(tile).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void tabsThenLogOff() {
		Host.login("zhangsan01", "0", 0);
		MainActivity main = Host.main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.cvp_main_content);
		assertEquals(1, pager.getCurrentItem());
		main.findViewById(R.id.ll_mainTab_mCenter).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("zhangsan01", ((TextView) main.findViewById(R.id.account_content)).getText().toString());

		Intent init = open(main, R.id.btn_logOff);
		assertEquals(InitActivity.class.getName(), init.getComponent().getClassName());
		assertTrue(init.getBooleanExtra("isLogOff", false));
		assertTrue(main.isFinishing());
		assertEquals(1, ((User) Host.app().queryFirst(User.class)).getAutoLogin());
	}

	@Test
	public void backTwiceExits() {
		Host.login("zhangsan01", "0", 0);
		MainActivity main = Host.main();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onBackPressed();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void bindRoomAndCardThenAccessOpens() throws Exception {
		Map<String, String> account = Backend.row("user", "userName", "zhangsan01", "flag", "1");
		Host.login("zhangsan01", "1", 1);
		MainActivity main = Host.main();
		main.findViewById(R.id.homeTab_access).performClick();
		Host.press(AlertDialog.BUTTON_POSITIVE);
		BindInformationActivity bind = Host.next(main, BindInformationActivity.class);
		((EditText) bind.findViewById(R.id.et_cardNum)).setText("00003434333333");
		((EditText) bind.findViewById(R.id.et_roomNum)).setText("305");
		bind.findViewById(R.id.btn_submit).performClick();
		Backend.idleUntil(bind::isFinishing);
		assertEquals("0", account.get("flag"));
		assertEquals("305", account.get("room"));
		Host.returnResult(bind, main);
		Intent access = shadowOf(main).getNextStartedActivity();
		assertEquals(AccessPlatformActivity.class.getName(), access.getComponent().getClassName());
		assertEquals("0", ((User) Host.app().queryFirst(User.class)).getFlag());
	}

	@Test
	public void repairLoginThroughACommunityPick() throws Exception {
		Backend.row("community", "name", "阳光社区");
		Backend.row("community", "name", "绿城社区");
		Backend.row("repairUser", "userName", "zhangsan01", "password", "Abc12345!");
		Host.login("zhangsan01", "0", 0);
		MainActivity main = Host.main();
		main.findViewById(R.id.homeTab_repair).performClick();
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent repair = shadowOf(main).getNextStartedActivity();
		assertEquals(com.prinevel.maintenanceplatform.activity.MainActivity.class.getName(), repair.getComponent().getClassName());
		assertTrue(repair.getBooleanExtra("isPlugin", false));
		assertEquals("绿城社区", ((UserInfo) Host.app().queryFirst(UserInfo.class)).getAvatar());
	}

	@Test
	public void homeTilesOpenTheirModules() {
		Host.login("zhangsan01", "0", 0);
		MainActivity main = Host.main();
		assertEquals(NoticeActivity.class.getName(), open(main, R.id.homeTab_notic).getComponent().getClassName());
		assertTrue(open(main, R.id.homeTab_access).getBooleanExtra("isPlugin", false));
		assertEquals(SecurityActivity.class.getName(), open(main, R.id.homeTab_security).getComponent().getClassName());
		assertEquals(MonitoringActivity.class.getName(), open(main, R.id.homeTab_monitoring).getComponent().getClassName());
		assertEquals("lobby", open(main, R.id.homeTab_lobbyMonitoring).getStringExtra("type"));
		assertEquals(ConfigurationActivity.class.getName(), open(main, R.id.homeTab_configurationTab).getComponent().getClassName());
		main.findViewById(R.id.homeTab_personalCenter).performClick();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.cvp_main_content)).getCurrentItem());
	}

	@Test
	public void moreDialogThenStatusScreen() {
		Host.login("zhangsan01", "0", 0);
		MainActivity main = Host.main();
		main.findViewById(R.id.homeTab_more).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		more.findViewById(R.id.homeTab_wce).performClick();
		assertEquals("暂未开放该功能！", ShadowToast.getTextOfLatestToast());
		more.findViewById(R.id.ll_diaolog).performClick();
		assertFalse(more.isShowing());

		main.findViewById(R.id.ll_mainTab_mCenter).performClick();
		shadowOf((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo()); // a device has one
		main.findViewById(R.id.tv_personCenter_feedback).performClick();
		FeedBackActivity status = Host.next(main, FeedBackActivity.class);
		assertEquals("zhangsan01", ((TextView) status.findViewById(R.id.tv_feedback_userName)).getText().toString());
		assertEquals("false", ((TextView) status.findViewById(R.id.tv_feedback_loginState)).getText().toString());
		Host.app().setNetworkOnline(true);
		status.findViewById(R.id.tv_feedback_refresh).performClick();
		assertEquals("true", ((TextView) status.findViewById(R.id.tv_feedback_loginState)).getText().toString());
	}
}
