package com.prinevel.wceplatform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.Backend;
import unnamed.ConnectionConfig;
import unnamed.Stores;
import unnamed.UserInfoStore;

/**
 * Base of the wce tests: before each, the back-end stand-in reached as the HTTP proxy, with one school (id 1), one
 * area, ridgepole and room, and user "lisi" (id 1) registered; the stores as the app's start gives them.
 */
public abstract class Wce {
	@Rule
	public final Backend backend = new Backend();

	@Before
	public void seed() throws Exception {
		Backend.row("school", "name", "理工大学");
		Backend.row("area", "school", "1", "name", "东区");
		Backend.row("ridgepole", "area", "1", "name", "3栋");
		Backend.row("room", "school", "1", "area", "1", "ridgepole", "1", "roomNum", "301");
		Backend.row("wceUser", "userName", "lisi", "password", "Abc12345", "name", "李四", "registType", "1",
				"telephone", "13800000000", "email", "l@example.cn");
		Stores.start(RuntimeEnvironment.getApplication());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The session wce's LoginCallback saves for lisi at school 1; certified: with room 301 authenticated on the server. */
	static ConnectionConfig logIn(boolean certified) {
		ConnectionConfig session = new ConnectionConfig();
		session.setPort(1);
		session.setHost("lisi");
		session.setSsid("李四");
		session.setIpAddress("13800000000");
		session.setMac("l@example.cn");
		session.setToken("1");
		session.setPanoramicUrl("理工大学");
		session.setOnline(certified);
		if (certified) {
			Backend.row("certification", "user", "1", "school", "1", "area", "东区", "ridgepole", "3栋", "roomNum", "301",
					"idType", "身份证", "idNum", "110101199001011234", "schoolName", "理工大学", "houseOwner", "李四");
			session.setUserId("东区");
			session.setDeviceName("3栋");
			session.setCameraUrl("301");
			session.setFrontCameraUrl("身份证");
			session.setRoomId("110101199001011234");
		}
		UserInfoStore.getInstance().save(session, ConnectionConfig.class);
		return session;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until done (HTTP replies are posted to it from the client's threads). */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the activity the given one started, with the intent it gave. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
