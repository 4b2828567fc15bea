package com.valredex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.XListViewListener;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private XListView list;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		list = new XListView(activity, null);
		String[] items = new String[30];
		for (int i = 0; i < items.length; i++) {
			items[i] = "第" + i + "条";
		}
		// set up as NoticeActivity does
		list.setPullLoadEnable(true);
		list.setPullRefreshEnable(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		list.setXListViewListener(new XListViewListener() {
			public void onRefresh2() {
				refreshes++;
			}

			public void onLoadMore2() {
				loads++;
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// a slow finger drag from fromY to toY (too slow to fling)
	private void drag(float fromY, float toY) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20000, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullDownRefreshesAndStopRefreshHidesTheHeader() {
		drag(100, 400);
		assertEquals(1, refreshes);
		// the header stays out while refreshing
		assertTrue(XListView.getHeader(list).getHeight() > 0);

		list.stopRefresh();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, XListView.getHeader(list).getHeight());
	}

	@Test
	public void scrollingToTheEndLoadsMore() {
		drag(400, 100);
		assertEquals(0, loads);
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			drag(400, 100);
		}
		assertEquals(1, loads);
	}
}
