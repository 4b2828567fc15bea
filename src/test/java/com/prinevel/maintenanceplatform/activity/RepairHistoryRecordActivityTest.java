package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.ResourceIds;

/**
 * Repair history records, from the menu's history tile: each order's trace, closing an open order, feedback on a
 * finished one (its quality shown as it was labelled), deleting a closed one.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairHistoryRecordActivityTest extends RepairServer {
	private Map<String, String> open;
	private Map<String, String> done;
	private Map<String, String> closed;
	private RepairHistoryRecordActivity history;
	private ListView list;

	@Before
	public void start() throws Exception {
		RepairServer.logIn(9);
		open = RepairServer.order("1", "");
		done = RepairServer.order("5", "");
		closed = RepairServer.order("6", "");
		history = Robolectric.buildActivity(RepairHistoryRecordActivity.class).setup().get();
		list = (ListView) history.findViewById(ResourceIds.historyListView);
		RepairServer.await(() -> rows().getCount() == 3);
	}

	private ListAdapter rows() {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Taps the control of the order's row (newest first), past the screen's double-tap guard. */
	private TextView tap(Map<String, String> order, int control) throws InterruptedException {
		Thread.sleep(500);
		int position = 3 - Integer.parseInt(order.get("id"));
		TextView view = (TextView) rows().getView(position, null, list).findViewById(control);
		view.performClick();
		return view;
	}

	private static void confirm(String text) throws InterruptedException {
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(ResourceIds.feedbackInput)).setText(text);
		Thread.sleep(500);
		dialog.findViewById(ResourceIds.feedbackConfirm).performClick();
	}

	@Test
	public void traceOfAnOpenOrder() throws Exception {
		Backend.row("trace", "maintainOrderId", open.get("id"), "state", "1", "stateName", "已报修",
				"describe", "电梯不动", "operateTime", "2024-05-01 10:00:00", "operator", "赵六");
		assertEquals("订单跟踪", tap(open, ResourceIds.itemOrderTracking).getText().toString());
		View rows = RepairHistoryRecordActivity.getTraceLayout(history);
		RepairServer.await(() -> ((android.view.ViewGroup) rows).getChildCount() == 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, rows.getVisibility());
		assertEquals("已报修", RepairHistoryRecordActivity.getStatusView(history).getText().toString());
	}

	@Test
	public void closeFeedbackAndDelete() throws Exception {
		assertEquals("关闭订单", tap(open, ResourceIds.itemCloseOrder).getText().toString());
		confirm("已自行修好");
		RepairServer.await(() -> "关闭维修订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("6", open.get("rawState"));
		assertEquals("已自行修好", open.get("handleResult"));

		assertEquals("意见反馈", tap(done, ResourceIds.itemOrderTracking).getText().toString());
		TextView first = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceIds.qualityFirst);
		first.performClick();
		confirm("修得慢");
		RepairServer.await(() -> "1".equals(done.get("quality")));
		assertEquals("修得慢", store.find("feedback", "maintainOeder", done.get("id")).get("feedbacks"));
		RepairServer.await(() -> "追加反馈".equals(((TextView) rows().getView(1, null, list)
				.findViewById(ResourceIds.itemOrderTracking)).getText().toString()));
		list.performItemClick(null, 2, 0); // the order's details, under the pull header
		RepairHistoryRecordDetailActivity details = Robolectric.buildActivity(RepairHistoryRecordDetailActivity.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals(first.getText() + "（1分）", ((TextView) details.findViewById(ResourceIds.qualityText)).getText().toString());

		assertEquals("删除", tap(closed, ResourceIds.itemCloseOrder).getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceIds.deleteConfirm).performClick();
		RepairServer.await(() -> rows().getCount() == 2);
		assertEquals("1", closed.get("isDel"));
	}

	@Test
	public void closingAnOrderChangedOnTheServerIsRefused() throws Exception {
		open.put("rawState", "3");
		tap(open, ResourceIds.itemCloseOrder);
		confirm("不修了");
		RepairServer.await(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("操作失败"));
		assertEquals("3", open.get("rawState"));
	}
}
