package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.application.Application;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import unnamed.Backend;
import unnamed.DbSession;
import unnamed.Notice;
import unnamed.ResourceIds;
import unnamed.StorageManager;
import unnamed.Stores;
import unnamed.User;

/**
 * Property notices from the back-end stand-in (reached as the JVM's HTTP proxy) for the logged-in user's community;
 * opening one marks it read, on the server (type 2) or in the app's database (type 3).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
	@ClassRule
	public static final Backend backend = new Backend();

	@After
	public void forget() throws Exception {
		Stores.forget();
	}

	/** Logs the user in as the login screen does: the user kept in the app's database. */
	private static void logIn(String community) {
		User user = new User();
		user.setUid(5);
		user.setCommunity(community);
		((Application) RuntimeEnvironment.getApplication()).saveObject(User.class, user);
	}

	private static Map<String, String> publish(String community, String title, String type) {
		return Backend.row("notice", "community", community, "title", title, "content", title + "详情", "sender", "物业",
				"sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "type", type, "isRead", "未阅");
	}

	@Test
	public void communityNoticesListedAndMarkedReadWhenOpened() throws Exception {
		Map<String, String> water = publish("c1", "停水通知", "2");
		Map<String, String> lift = publish("c1", "电梯检修", "3");
		Map<String, String> gas = publish("c1", "燃气检修", "3");
		publish("c2", "别的小区", "2");
		logIn("c1");
		NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(ResourceIds.notice_list);
		// the list's header, the "今天" row, the three notices, the "查看更多" footer
		Door.waitFor(() -> list.getChildCount() == 6);
		View first = list.getChildAt(2);
		assertEquals("停水通知", ((TextView) first.findViewById(ResourceIds.notice_item_title)).getText().toString());

		shadowOf(list).performItemClick(2);
		assertEquals(View.VISIBLE, first.findViewById(ResourceIds.noticeDetailLayout).getVisibility());
		Door.waitFor(() -> "已阅".equals(water.get("isRead")));

		shadowOf(list).performItemClick(3);
		shadowOf(list).performItemClick(4);
		DbSession session = StorageManager.getInstance().getSessionManager().getDbSession();
		assertEquals(1, session.query(Notice.class, false, "nid = " + lift.get("id"), null, null, null, null).size());
		assertEquals(1, session.query(Notice.class, false, "nid = " + gas.get("id"), null, null, null, null).size());
	}

	@Test
	public void userWithoutCommunityGetsServerError() throws Exception {
		logIn(null);
		Robolectric.buildActivity(NoticeActivity.class).setup();
		Door.waitFor(() -> "系统异常".equals(ShadowToast.getTextOfLatestToast()));
	}
}
