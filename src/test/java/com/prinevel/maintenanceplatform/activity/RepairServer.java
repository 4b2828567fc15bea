package com.prinevel.maintenanceplatform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.prinevel.maintenanceplatform.view.DialogChoseActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Store;
import unnamed.Backend;
import unnamed.ResourceIds;
import unnamed.SessionManager;
import unnamed.Stores;
import unnamed.UserInfo;

/**
 * Base of the repair tests: before each, the back-end stand-in in this JVM (its tables in store), reached as its HTTP
 * proxy, and the app's stores started as the Application starts them; waits for replies, which the HTTP client posts
 * to the main looper; logs in.
 */
public abstract class RepairServer {
	@Rule
	public final Backend backend = new Backend();
	Store store;

	@Before
	public void startStores() throws Exception {
		Stores.start(RuntimeEnvironment.getApplication());
		store = Backend.server.store;
	}

	/** Runs the main looper until done (at most 10 s). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Logs in through the login screen with the community at that place of the server's list; returns the screen. */
	static LoginActivity logIn(String userName, String password, int community) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		await(() -> !LoginActivity.getCommunityList(login).isEmpty());
		((EditText) login.findViewById(ResourceIds.idUserNameInput)).setText(userName);
		((EditText) login.findViewById(ResourceIds.idPasswordInput)).setText(password);
		login.findViewById(ResourceIds.idLoginButton).performClick();
		Intent pick = shadowOf(login).getNextStartedActivity();
		DialogChoseActivity chooser = Robolectric.buildActivity(DialogChoseActivity.class, pick).setup().get();
		ListView list = (ListView) chooser.findViewById(com.fenlevel.smarthomehelper.R.id.choseList);
		list.performItemClick(null, community, community);
		shadowOf(login).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		return login;
	}

	/** The repair user of community 1, as LoginResponseCallback stores the login reply. */
	static void logIn(int userId) {
		UserInfo login = new UserInfo();
		login.setUserId(userId);
		login.setName("zhaoliu");
		login.setTelephone("赵六");
		login.setArea("1");
		login.setAddress("13800000000");
		login.setRole("1");
		login.setAvatar("阳光小区");
		login.setCommunity("z@example.cn");
		login.setEmail("Abc12345!");
		SessionManager.getInstance().put(login, UserInfo.class);
	}

	/** An order of user 9 in community 1, as the server holds it. */
	static Map<String, String> order(String rawState, String quality) {
		return Backend.row("order", "user", "9", "community", "1", "communityName", "阳光小区", "area", "1",
				"areaName", "东区", "ridgepole", "1", "ridgepoleName", "1栋", "facilityConfig", "2", "facilityName",
				"1号电梯", "name", "赵六", "telephone", "13800000000", "specificNum", "3-201", "describe", "电梯不动",
				"image", "", "rawState", rawState, "stateName", "", "isDel", "0", "rawAccept", "", "rawIsAccept", "0",
				"handleResult", "", "finishTime", "", "quality", quality, "createTime", "2024-05-01 10:00:00");
	}
}
