package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
 * The repair user's profile after a login through the screen: shown as the login stored it, its phone and email
 * changed on the server and kept, the password the login screen fills in left as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends RepairServer {
	private Map<String, String> me;

	@Before
	public void start() throws Exception {
		Backend.row("community", "name", "阳光小区");
		me = Backend.row("repairUser", "userName", "zhaoliu", "password", "Abc12345!", "name", "赵六",
				"registType", "1", "telephone", "13800000000", "email", "z@example.cn");
		Backend.row("repairUser", "userName", "sunba", "password", "Abc12345!", "name", "孙八",
				"telephone", "13700000000", "email", "taken@example.cn");
		LoginActivity login = RepairServer.logIn("zhaoliu", "Abc12345!", 0);
		RepairServer.await(() -> shadowOf(login).peekNextStartedActivity() != null); // the menu
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void change(String phone, String email, String reply) throws Exception {
		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		activity.findViewById(ResourceIds.edit).performClick();
		((EditText) activity.findViewById(ResourceIds.phone)).setText(phone);
		((EditText) activity.findViewById(ResourceIds.email)).setText(email);
		activity.findViewById(ResourceIds.edit).performClick();
		RepairServer.await(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(reply, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shownFromTheLoginThenAPhoneChangeKeepsTheEmail() throws Exception {
		UserInfoActivity shown = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("赵六", text(shown, ResourceIds.name));
		assertEquals("zhaoliu", text(shown, ResourceIds.account));
		assertEquals("阳光小区", text(shown, ResourceIds.company));
		assertEquals("13800000000", text(shown, ResourceIds.phone));
		assertEquals("z@example.cn", text(shown, ResourceIds.email));

		change("13900000000", "z@example.cn", "修改成功");
		assertEquals("13900000000", me.get("telephone"));
		assertEquals("z@example.cn", me.get("email"));
		assertEquals("Abc12345!", me.get("password"));
		UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("13900000000", text(again, ResourceIds.phone));
		assertEquals("z@example.cn", text(again, ResourceIds.email));
	}

	@Test
	public void anotherUsersEmailIsRefusedThenANewOneKept() throws Exception {
		change("13800000000", "taken@example.cn", "邮箱已存在");
		assertEquals("z@example.cn", me.get("email"));

		change("13800000000", "new@example.cn", "修改成功");
		assertEquals("new@example.cn", me.get("email"));
		assertEquals("new@example.cn", text(Robolectric.buildActivity(UserInfoActivity.class).setup().get(), ResourceIds.email));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("Abc12345!", text(login, ResourceIds.idPasswordInput));
	}
}
