package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.ResourceIds;

/**
 * The repair menu after login: its tiles, and the check for a newer RepairHelper with its download.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RepairServer {

	@Test
	public void tilesOpenTheirScreens() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isPlugin", true))
				.setup().get();
		int[] tiles = { ResourceIds.idRegistrationButton, ResourceIds.idUserInfoButton, ResourceIds.idRepairButton,
				ResourceIds.idNoActionButton };
		Class[] screens = { RegistrationRepairActivity.class, UserInfoActivity.class, MainTabRepair.class,
				RepairHistoryRecordActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			menu.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void newerVersionIsDownloadedAndOpened() throws Exception {
		byte[] apk = "PK repair helper".getBytes("UTF-8");
		store.publish("RepairHelper.apk", "2", apk);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		RepairServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RepairServer.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
		Intent install = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File saved = new File(Environment.getExternalStorageDirectory(), "download/RepairHelper.apk");
		assertEquals(saved.getPath(), install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}
}
