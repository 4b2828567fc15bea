package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModifyUserCallback;
import unnamed.ResourceIds;
import unnamed.SessionManager;
import unnamed.Stores;
import unnamed.UserInfo;

/**
 * The repair user's profile: stored at login, shown, changed on the server's "0" and shown changed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	@Before
	public void start() {
		Stores.start(RuntimeEnvironment.getApplication());
	}

	@After
	public void forget() throws Exception {
		Stores.forget();
	}

	private static String text(UserInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void loginUserIsShownAndItsPhoneAndEmailChanged() {
		// LoginResponseCallback's mapping of the login reply
		UserInfo login = new UserInfo();
		login.setUserId(9);
		login.setName("zhaoliu");
		login.setTelephone("赵六");
		login.setArea("维修员");
		login.setAddress("13800000000");
		login.setRole("12");
		login.setEmail("z@example.cn");
		SessionManager.getInstance().put(login, UserInfo.class);

		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("赵六", text(activity, ResourceIds.account));
		assertEquals("13800000000", text(activity, ResourceIds.phone));
		activity.findViewById(ResourceIds.edit).performClick();
		((EditText) activity.findViewById(ResourceIds.phone)).setText("13900000000");
		((EditText) activity.findViewById(ResourceIds.email)).setText("new@example.cn");
		activity.findViewById(ResourceIds.edit).performClick();
		new ModifyUserCallback(activity).onSuccess("0");

		activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("赵六", text(activity, ResourceIds.account));
		assertEquals("13900000000", text(activity, ResourceIds.phone));
		assertEquals("new@example.cn", text(activity, ResourceIds.email));
		assertEquals(9, SessionManager.getInstance().getCurrentUser().getUserId());
	}
}
