package com.fenlevel.smarthomehelper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.Backend;
import unnamed.User;

/**
 * Register, then log in keeping the password (the next start logs in by itself); the register form's checks and a
 * name the server already has; the update offered at the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final int[] FORM = { R.id.ed_register_userName, R.id.ed_register_name, R.id.ed_register_password,
			R.id.ed_register_confirmPassword, R.id.ed_register_phoneNumber, R.id.ed_register_Email };

	@Rule
	public final Backend backend = new Backend();

	private static RegisterActivity register(LoginActivity login, String... values) {
		login.findViewById(R.id.btn_login_register).performClick();
		RegisterActivity register = Host.next(login, RegisterActivity.class);
		for (int i = 0; i < FORM.length; i++) {
			((EditText) register.findViewById(FORM[i])).setText(values[i]);
		}
		register.findViewById(R.id.btn_register_submit).performClick();
		return register;
	}

	@Test
	public void registerThenLoginKeepingThePasswordThenStartLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) login.findViewById(R.id.cb_login_keepPassword)).setChecked(true);
		RegisterActivity register = register(login, "zhangsan01", "张三", "Abc12345!", "Abc12345!", "13800000001", "zs@example.com");
		Backend.idleUntil(register::isFinishing);
		assertEquals("zhangsan01", Backend.server.store.find("user", "userName", "zhangsan01").get("userName"));
		Host.returnResult(register, login);
		Backend.idleUntil(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		User user = (User) Host.app().queryFirst(User.class);
		assertEquals("zhangsan01", user.getUserName());
		assertEquals(0, user.getAutoLogin());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("Abc12345!", ((TextView) again.findViewById(R.id.ed_login_password)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.cb_login_keepPassword)).isChecked());

		Host.guideSeen();
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Host.next(init, MainActivity.class);
	}

	@Test
	public void registerChecksTheFormThenTheServerAnswer() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		RegisterActivity closed = register(login, "zhangsan01", "张三", "12345678", "12345678", "13800000001", "zs@example.com");
		assertEquals("密码不能全是数字", ShadowToast.getTextOfLatestToast());
		Host.returnResult(closed, login);
		register(login, "zhangsan01", "张三", "ABCDefgh", "ABCDefgh", "13800000001", "zs@example.com");
		assertEquals("密码不能全是字母", ShadowToast.getTextOfLatestToast());
		register(login, "zhangsan01", "张三", "Abc12345!", "Abc12345!", "1380000000", "zs@example.com");
		assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());
		register(login, "zhangsan01", "张三", " Abc12345! ", " Abc12345! ", "1380000000", "zs@example.com");
		assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());
		assertNull(Backend.server.store.find("user", "userName", "zhangsan01"));

		Backend.row("user", "userName", "zhangsan01");
		RegisterActivity register = register(login, "zhangsan01", "张三", "Abc12345!", "Abc12345!", "13800000001", "zs@example.com");
		String repeat = register.getString(R.string.register_result_userName_Repeat);
		Backend.idleUntil(() -> repeat.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(repeat, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionIsDownloadedAndOpened() throws Exception {
		byte[] apk = "PK new apk".getBytes("UTF-8");
		Backend.server.store.publish("SmartHomeHelper.apk", "2", apk);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Host.press(AlertDialog.BUTTON_POSITIVE);
		Backend.idleUntil(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(login.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
