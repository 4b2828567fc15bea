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

import unnamed.ResourceIds;
import unnamed.User;

/**
 * Test support for the host's screens (the back-end stand-in is unnamed.Backend): the user a login leaves in the app's
 * database, the activity a screen starts.
 */
final class Host {
	static Application app() {
		return (Application) RuntimeEnvironment.getApplication();
	}

	/** The user as a login stores it; flag "0" = room and card bound. */
	static User login(String userName, String flag, int autoLogin) {
		User user = new User();
		user.setUid(1);
		user.setUserName(userName);
		user.setPassword("Abc12345!");
		user.setName("张三");
		user.setRegistType("1");
		user.setFlag(flag);
		user.setAutoLogin(autoLogin);
		app().saveObject(User.class, user);
		return user;
	}

	/** The main screen as InitActivity opens it after an account login. */
	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
	}

	/** The activity from started last, created as Android would with the intent it was given. */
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
