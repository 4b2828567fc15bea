package com.fenlevel.smarthomehelper.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fenlevel.smarthomehelper.application.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import unnamed.ResourceIds;
import unnamed.Stores;
import unnamed.User;

/**
 * Test support for the host's screens: the back-end stand-in as the JVM's HTTP proxy, waiting for its replies, the
 * user a login leaves in the app's database, the activity a screen starts.
 */
final class Host {
	static BackendServer server;
	private static String proxyPort;

	static void startServer() throws Exception {
		server = new BackendServer();
		proxyPort = System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
	}

	static void stopServer() throws Exception {
		server.stop();
		System.setProperty("http.proxyPort", proxyPort);
		Stores.forget();
	}

	/** Runs the main looper until done (replies come from the HTTP client's pool thread). */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static Application app() {
		return (Application) RuntimeEnvironment.getApplication();
	}

	/** The user as a login stores it; flag "0" = room and card bound. Also the stand-in's account. */
	static User login(String userName, String flag, int autoLogin) {
		User user = new User();
		user.setUid(1);
		user.setUserName(userName);
		user.setPassword("Abc12345!");
		user.setName("张三");
		user.setRegistType("1");
		user.setFlag(flag);
		user.setAutoLogin(autoLogin);
		app().saveEntity(User.class, user);
		return user;
	}

	/** The activity that from started last, created as Android would with the intent it was given. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
		}
		return Robolectric.buildActivity(expected, intent).setup().visible().get();
	}

	/** What Android does when child finishes: its result goes to the activity that started it for one. */
	static void returnResult(Activity child, Activity parent) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** The splash's first run is over (what the guide's last page stores). */
	static void guideSeen() {
		app().getSharedPreferences("firstinstall", 0).edit().putBoolean("firstinstall", false).commit();
	}

	/** Clicks a button of the AlertDialog shown last; the dialog delivers it through the main looper. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the positive button of the dialog shown last (one made by DialogBuilder). */
	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(ResourceIds.dialogPositiveButton).performClick();
	}
}
