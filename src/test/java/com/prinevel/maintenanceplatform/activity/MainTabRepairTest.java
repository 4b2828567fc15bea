package com.prinevel.maintenanceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Backend;
import unnamed.ConfigEntry;
import unnamed.DbSession;
import unnamed.RepairOrderFragment;
import unnamed.ResourceIds;
import unnamed.SessionManager;

/**
 * The repair records screen: the server's orders and an order's details (with its trace and feedback pages), and
 * the local drafts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabRepairTest extends RepairServer {

	@Before
	public void start() throws Exception {
		RepairServer.logIn(9);
	}

	/** The row the list shows at position, bound by the list's adapter (under the pull header). */
	private static View row(ListView list, int position) {
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		return adapter.getCount() > position ? adapter.getView(position, null, list) : null;
	}

	private static ListView list(Fragment page) {
		return (ListView) page.getView().findViewById(ResourceIds.list_view);
	}

	@Test
	public void orderDetailsWithTraceAndFeedback() throws Exception {
		RepairServer.order("1", "");
		String done = RepairServer.order("5", "1").get("id");
		Backend.row("trace", "maintainOrderId", done, "state", "1", "stateName", "已报修",
				"describe", "电梯不动", "operateTime", "2024-05-01 10:00:00", "operator", "赵六");
		Backend.row("trace", "maintainOrderId", done, "state", "5", "stateName", "完成",
				"describe", "已修好", "operateTime", "2024-05-02 09:00:00", "operator", "维修员");
		Backend.row("feedback", "maintainOeder", done, "feedbacks", "修得慢",
				"createTime", "2024-05-03 08:00:00", "picture", "");

		MainTabRepair tabs = Robolectric.buildActivity(MainTabRepair.class).setup().get();
		ListView orders = (ListView) tabs.findViewById(ResourceIds.orderListView);
		RepairServer.await(() -> row(orders, 1) != null);
		View newest = row(orders, 0);
		assertEquals("1号电梯", ((TextView) newest.findViewById(ResourceIds.itemFacility)).getText().toString());
		newest.findViewById(ResourceIds.itemDetail).performClick();

		Intent detail = shadowOf(tabs).getNextStartedActivity();
		RepairHistoryRecordDetailActivity details = Robolectric.buildActivity(RepairHistoryRecordDetailActivity.class,
				detail).setup().get();
		assertEquals("完成", ((TextView) details.findViewById(ResourceIds.repairStatusText)).getText().toString());
		assertEquals("不满意（1分）", ((TextView) details.findViewById(ResourceIds.qualityText)).getText().toString());
		List pages = RepairHistoryRecordDetailActivity.getFragments(details);
		ListView trace = list((Fragment) pages.get(1));
		ListView feedback = list((Fragment) pages.get(2));
		RepairServer.await(() -> row(trace, 1) != null && row(feedback, 0) != null);
		assertEquals("完成", ((TextView) row(trace, 0).findViewById(ResourceIds.state_name_text)).getText().toString());
		assertEquals("修得慢", ((TextView) row(feedback, 0).findViewById(ResourceIds.feedback_text)).getText().toString());
	}

	@Test
	public void draftIsReopenedAndDeleted() {
		ConfigEntry draft = new ConfigEntry();
		draft.setKey("3-201");
		draft.setKind("王五");
		draft.setNote("门锁坏了");
		DbSession session = SessionManager.getInstance().getCacheManager().openSession();
		session.createTable(ConfigEntry.class);
		session.save(draft);

		MainTabRepair tabs = Robolectric.buildActivity(MainTabRepair.class).setup().get();
		tabs.findViewById(ResourceIds.idSecondTab).performClick();
		ListView drafts = (ListView) tabs.findViewById(ResourceIds.repairListViewId);
		row(drafts, 0).findViewById(ResourceIds.idSavedOrderItem).performClick();
		Intent reopen = shadowOf(tabs).getNextStartedActivity();
		assertEquals(RegistrationRepairActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals("门锁坏了", ((ConfigEntry) reopen.getSerializableExtra("repairOrder_save")).getNote());
		assertTrue(reopen.getBooleanExtra("isNeedFill", false));

		row(drafts, 0).findViewById(ResourceIds.idDeleteSavedOrder).performClick();
		assertEquals(null, row(drafts, 0));
		assertTrue(session.query(ConfigEntry.class, false, null, null, null, null, null).isEmpty());
	}
}
