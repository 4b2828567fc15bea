package com.prinevel.maintenanceplatform.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

	private ZoomImageView view;

	private void tap(long time) {
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	private void doubleTap() {
		long now = SystemClock.uptimeMillis();
		tap(now);
		tap(now + 150);
		// the zoom runs in 16 ms steps
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void doubleTapZoomsInTwiceThenBack() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		view = new ZoomImageView(activity, null);
		view.setImageBitmap(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
		activity.setContentView(view, new FrameLayout.LayoutParams(400, 400));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0.5f, view.getScale(), 0.001f);

		doubleTap();
		assertEquals(2.0f, view.getScale(), 0.001f);
		doubleTap();
		assertEquals(4.0f, view.getScale(), 0.001f);
		doubleTap();
		assertEquals(0.5f, view.getScale(), 0.001f);
	}
}
