package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.videolan.libvlc.LibVLC;

import unnamed.AppState;
import unnamed.ResourceIds;

/**
 * The lobby camera: its stream plays, the player's Playing event closes the loading dialog, and the close button
 * ends the monitoring.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringActivityTest {

	@Test
	public void lobbyCameraPlaysAndLoadingDialogCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitoringActivity.class).putExtra("type", "lobby");
		ActivityController<MonitoringActivity> controller = Robolectric.buildActivity(MonitoringActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("rtsp://127.0.0.1:5004/user=admin_password=CAMERA_PASSWORD_channel=1_stream=0.sdp?real_stream",
				LibVLC.getExistingInstance().mrl);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		controller.get().findViewById(ResourceIds.start_button).performClick(); // close
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertFalse(AppState.getInstance().enabled); // a visitor's call opens the call screen again
	}
}
