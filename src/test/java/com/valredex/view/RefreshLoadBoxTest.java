package com.valredex.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A pull that the list hands to the box goes back to the list when the finger turns round, in both directions.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLoadBoxTest {

	@Test
	public void pullTurnedBackReturnsToTheList() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		RefreshLoadBox box = new RefreshLoadBox(activity);
		ListBox list = new ListBox(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"一", "二"}));
		list.setInterceptTouchEventListener(box);
		RefreshLoadBox.getPullView(box).addView(list);
		activity.setContentView(box);
		shadowOf(Looper.getMainLooper()).idle();

		float[] ys = {100, 110, 120, 130, 120, 110};
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int i = 1; i < 4; i++) { // down at the top of the list: a refresh pull
			box.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
		assertTrue(RefreshLoadBox.getTouchState(box).isOpen);
		for (int i = 4; i < ys.length; i++) { // then back up twice
			box.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
		assertFalse(RefreshLoadBox.getTouchState(box).isOpen);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull view slides back
		box.setInterceptTouchEventHandle(true, "load"); // as the list hands over an upward pull at its end
		for (int i = 5; i >= 4; i--) { // then down twice
			box.dispatchTouchEvent(MotionEvent.obtain(0, 100 + i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
		assertFalse(RefreshLoadBox.getTouchState(box).isOpen);
	}
}
