package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.ResourceIds;

/**
 * The repair user's profile: shown from the login, its phone and email changed on the server and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends RepairServer {
	private Map<String, String> me;

	@Before
	public void start() throws Exception {
		me = Backend.row("repairUser", "userName", "zhaoliu", "password", "Abc12345!", "name", "赵六",
				"telephone", "13800000000", "email", "z@example.cn");
		Backend.row("repairUser", "userName", "sunba", "password", "Abc12345!", "name", "孙八",
				"telephone", "13700000000", "email", "taken@example.cn");
		RepairServer.logIn(1);
	}

	private static String text(UserInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void change(String phone, String email, String reply) throws Exception {
		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("赵六", text(activity, ResourceIds.account));
		activity.findViewById(ResourceIds.edit).performClick();
		((EditText) activity.findViewById(ResourceIds.phone)).setText(phone);
		((EditText) activity.findViewById(ResourceIds.email)).setText(email);
		activity.findViewById(ResourceIds.edit).performClick();
		RepairServer.await(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(reply, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneAndEmailChangedAndShownAgain() throws Exception {
		change("13900000000", "new@example.cn", "修改成功");
		assertEquals("13900000000", me.get("telephone"));
		assertEquals("new@example.cn", me.get("email"));
		assertEquals("Abc12345!", me.get("password"));

		UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("13900000000", text(again, ResourceIds.phone));
		assertEquals("new@example.cn", text(again, ResourceIds.email));
	}

	@Test
	public void anotherUsersEmailIsRefused() throws Exception {
		change("13800000000", "taken@example.cn", "邮箱已存在");
		assertEquals("z@example.cn", me.get("email"));
		UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("z@example.cn", text(again, ResourceIds.email));
	}
}
