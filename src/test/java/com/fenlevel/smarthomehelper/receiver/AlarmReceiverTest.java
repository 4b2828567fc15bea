package com.fenlevel.smarthomehelper.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A daily bell alarm opens the bell once its time has come; a repeat ring opens it with its count.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Test
	public void opensTheBellAtItsTime() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent daily = new Intent(app, AlarmReceiver.class).putExtra("count", 1).putExtra("safenessTime", "25:00:00");
		new AlarmReceiver().onReceive(app, daily); // not yet due: nothing opens
		assertNull(shadowOf(app).getNextStartedActivity());

		Thread.sleep(1000 - System.currentTimeMillis() % 1000); // the start of a second, so the check falls in it
		String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
		new AlarmReceiver().onReceive(app, daily.putExtra("safenessTime", now));
		Intent bell = shadowOf(app).getNextStartedActivity();
		assertEquals(SafenessBellActivity.class.getName(), bell.getComponent().getClassName());
		assertEquals(1, bell.getIntExtra("count", 0));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, bell.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		String late = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - 5000));
		new AlarmReceiver().onReceive(app, daily.putExtra("safenessTime", late)); // delivered five seconds late
		assertEquals(late, shadowOf(app).getNextStartedActivity().getStringExtra("safenessTime"));

		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("count", 3)); // a repeat ring
		assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("count", 0));
	}
}
