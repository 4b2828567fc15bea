package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.ResourceIds;

/**
 * Registering a repair account from the login screen's register button.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends RepairServer {

	private static RegistActivity fill(String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(ResourceIds.idRegisterButton).performClick();
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		View form = ((ViewGroup) regist.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(8, ((ViewGroup) form).getChildCount()); // one form: the type, six fields and the button
		regist.findViewById(ResourceIds.registTypeLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		String[] inputs = { "钱七", "qianqi", password, password, "13912345678", "qq@example.cn" };
		int[] ids = { ResourceIds.realNameInput, ResourceIds.loginNameInput, ResourceIds.passwordInput,
				ResourceIds.confirmPasswordInput, ResourceIds.phoneInput, ResourceIds.emailInput };
		for (int i = 0; i < ids.length; i++) {
			((EditText) regist.findViewById(ids[i])).setText(inputs[i]);
		}
		regist.findViewById(ResourceIds.registButton).performClick();
		return regist;
	}

	@Test
	public void registeredOnceThenTheNameIsTaken() throws Exception {
		RegistActivity first = fill("qianqi2024");
		RepairServer.await(first::isFinishing);
		Map<String, String> user = store.find("repairUser", "userName", "qianqi");
		assertEquals("2", user.get("registType"));
		assertEquals("qianqi2024", user.get("password"));
		assertEquals("13912345678", user.get("telephone"));

		RegistActivity again = fill("qianqi2024");
		RepairServer.await(() -> "登录名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		assertEquals(1, store.table("repairUser").size());
	}

	@Test
	public void allDigitPasswordIsRefusedBeforeSending() throws Exception {
		RegistActivity regist = fill("12345678");
		assertEquals("密码不能全是数字", ShadowToast.getTextOfLatestToast());
		assertTrue(store.table("repairUser").isEmpty());
		assertFalse(regist.isFinishing());
	}
}
