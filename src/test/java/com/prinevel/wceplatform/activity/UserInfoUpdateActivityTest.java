package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConnectionConfig;
import unnamed.ResourceIds;
import unnamed.Stores;
import unnamed.UserInfoStore;
import unnamed.UserInfoUpdateCallback;

/**
 * The campus session: stored at login, shown on the profile edit screen, saved again on the server's "0",
 * and the next read gives the new values.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUpdateActivityTest {
	@Before
	public void start() {
		Stores.start(RuntimeEnvironment.getApplication());
	}

	@After
	public void forget() throws Exception {
		Stores.forget();
	}

	private static String text(UserInfoUpdateActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void sessionIsShownAndItsPhoneAndEmailChanged() {
		// wce LoginCallback's mapping of the login reply
		ConnectionConfig login = new ConnectionConfig();
		login.setPort(5);
		login.setHost("lisi");
		login.setSsid("李四");
		login.setIpAddress("13800000000");
		login.setMac("l@example.cn");
		login.setOnline(true);
		UserInfoStore.getInstance().save(login, ConnectionConfig.class);

		UserInfoUpdateActivity activity = Robolectric.buildActivity(UserInfoUpdateActivity.class).setup().get();
		assertEquals("李四", text(activity, ResourceIds.updateSchool));
		assertEquals("13800000000", text(activity, ResourceIds.updateTelephone));
		((EditText) activity.findViewById(ResourceIds.updateTelephone)).setText("13900000000");
		((EditText) activity.findViewById(ResourceIds.updateEmail)).setText("new@example.cn");
		activity.findViewById(ResourceIds.updateSubmit).performClick();
		new UserInfoUpdateCallback(activity).onResult("0");
		assertTrue(activity.isFinishing());

		ConnectionConfig read = UserInfoStore.getInstance().getUserInfo();
		assertEquals("13900000000", read.getIpAddress());
		assertEquals("new@example.cn", read.getMac());
		assertEquals(5, read.getPort());
		assertTrue(read.getOnline());
		activity = Robolectric.buildActivity(UserInfoUpdateActivity.class).setup().get();
		assertEquals("13900000000", text(activity, ResourceIds.updateTelephone));
	}
}
