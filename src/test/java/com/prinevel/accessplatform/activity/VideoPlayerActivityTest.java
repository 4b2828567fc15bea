package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.prinevel.accessplatform.broadcast.ScreenBroadcastReceiver;
import com.prinevel.accessplatform.service.MonitorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.LibVLC;

import java.net.BindException;
import java.net.DatagramSocket;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.AppState;
import unnamed.MonitorMessageHandler;
import unnamed.ResourceIds;

/**
 * A visitor's call opens the call screen (or, with the screen locked, the popup); its buttons talk to the door-unit
 * stand-in: open the door, hang up, talk.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
	@Rule
	public Door door = new Door();

	@Before
	public void ready() {
		AppInitializer.getInstance().setInitialized(true);
	}

	@After
	public void idle() {
		ShadowAudioRecord.clearSource();
		AppState.getInstance().setIdle(); // a call left unanswered leaves it busy until the door unit's disconnect
	}

	/**
	 * A visitor's ring as MonitorService's event socket hands it on (the socket itself is MonitorServiceTest's: it
	 * connects once a run); returns the screen opened.
	 */
	private Intent ring() {
		MonitorService service = Robolectric.buildService(MonitorService.class).get();
		new MonitorMessageHandler(service).onMessage("0,127.0.0.1;7078;127.0.0.1;127.0.0.1");
		return shadowOf(service).getNextStartedActivity();
	}

	@Test
	public void ringOpensCallScreenOnDoorCameraAndOpenDoor() throws Exception {
		VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, ring()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("rtsp://127.0.0.1:5002/user=admin_password=YOUR_PASSWORD_channel=1_stream=0.sdp?real_stream",
				LibVLC.getExistingInstance().mrl);
		assertEquals("正在获取视频", ShadowToast.getTextOfLatestToast());

		activity.findViewById(ResourceIds.btnOpenDoor).performClick();
		Door.waitFor(() -> activity.isFinishing());

		assertEquals(1, door.unit.doorOpened);
		assertEquals("开门成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hangUp() throws Exception {
		VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, ring()).setup().get();

		activity.findViewById(ResourceIds.btnTerminate).performClick();
		Door.waitFor(() -> activity.isFinishing());

		assertEquals(1, door.unit.hangUps);
		assertEquals("挂断成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void talkStartsVoiceAndFirstAudioFrameConnectsCall() throws Exception {
		Door.microphone();
		VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, ring()).setup().get();

		activity.findViewById(ResourceIds.btnTalk).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the audio goes to the voice peer the ring named, 127.0.0.1:7078: on one machine that is the app's own
		// receiving port (the door unit's cannot be bound beside it), so the first frame heard is the app's own
		Door.waitFor(() -> "语音状态：接听".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(1, door.unit.talks);
		// the voice is sent from the mapped port + 1000, which the sender holds
		assertThrows(BindException.class, () -> new DatagramSocket(AppConfig.port + 1000).close());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppState.getInstance().isPaused());

		activity.onBackPressed();
		Door.waitFor(() -> door.unit.hangUps == 1);
		assertTrue(activity.isFinishing());
		assertTrue(AppState.getInstance().isIdle());
	}

	@Test
	public void lockedScreenRingShowsPopupWhoseConfirmOpensCallScreen() throws Exception {
		new ScreenBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_OFF));
		Intent opened = ring();
		assertEquals(PopupDialogActivity.class.getName(), opened.getComponent().getClassName());
		PopupDialogActivity popup = Robolectric.buildActivity(PopupDialogActivity.class, opened).setup().get();

		AlertDialog visitor = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("有人来访", shadowOf(visitor).getTitle());
		visitor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent call = shadowOf(popup).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), call.getComponent().getClassName());
		assertEquals(PopupDialogActivity.originTag, call.getStringExtra("INTENT_ACTION"));
		assertEquals("127.0.0.1", call.getStringExtra("url_front_camera"));
		assertTrue(popup.isFinishing());
	}
}
