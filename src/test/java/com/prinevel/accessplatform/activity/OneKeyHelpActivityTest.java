package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ResourceIds;

/**
 * The one-key-help intercom test: the microphone's sound sent over RTP to the typed address and port, and what
 * arrives on the receive port played.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHelpActivityTest {

	@After
	public void clear() {
		ShadowAudioRecord.clearSource();
	}

	private static OneKeyHelpActivity type(String ip, String sendPort, String receivePort) {
		OneKeyHelpActivity activity = Robolectric.buildActivity(OneKeyHelpActivity.class).setup().get();
		((EditText) activity.findViewById(ResourceIds.send_ip_edit)).setText(ip);
		((EditText) activity.findViewById(ResourceIds.send_port_edit)).setText(sendPort);
		((EditText) activity.findViewById(ResourceIds.receive_port_edit)).setText(receivePort);
		activity.findViewById(ResourceIds.call_button).performClick();
		return activity;
	}

	@Test
	public void callSendsTheMicrophoneAndPlaysWhatArrives() throws Exception {
		Door.microphone();
		List<byte[]> played = new CopyOnWriteArrayList<>();
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.add(data);
		ShadowAudioTrack.addAudioDataListener(listener);
		// sent to this phone's own receive port: the far end is the same app
		OneKeyHelpActivity activity = type("127.0.0.1", "7090", "7090");
		Button call = (Button) activity.findViewById(ResourceIds.call_button);
		assertEquals("hang up", call.getText().toString());
		Door.waitFor(() -> !played.isEmpty());
		ShadowAudioTrack.removeAudioDataListener(listener);
		assertEquals(512, played.get(0).length);

		call.performClick();
		assertEquals("call", call.getText().toString());
	}

	@Test
	public void badAddressIsRefused() {
		type("127.0.0", "7090", "7090");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入正确sendIP", ShadowToast.getTextOfLatestToast());
	}
}
