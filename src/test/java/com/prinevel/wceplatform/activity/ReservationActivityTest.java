package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.ResourceIds;

/** A repair request is sent, then listed among the records and opened with what the repairer wrote. */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest extends Wce {
	@Test
	public void requestIsSavedListedAndShownInDetail() throws Exception {
		Wce.logIn(true);
		ReservationActivity form = Robolectric.buildActivity(ReservationActivity.class).setup().get();
		form.findViewById(ResourceIds.reservationType).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		((EditText) form.findViewById(ResourceIds.reservationContactName)).setText("李四");
		((EditText) form.findViewById(ResourceIds.reservationContactPhone)).setText("13800000000");
		((EditText) form.findViewById(ResourceIds.reservationAddress)).setText("东区3栋301");
		((EditText) form.findViewById(ResourceIds.reservationDescribe)).setText("灯不亮");
		form.findViewById(ResourceIds.reservationSubmit).performClick();
		Wce.idleUntil(form::isFinishing);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> saved = Backend.server.store.find("maintain", "describe", "灯不亮");
		assertEquals("电", saved.get("type"));
		saved.put("handleResult", "已更换灯管");

		ReservationRecordActivity records = Robolectric.buildActivity(ReservationRecordActivity.class).setup().get();
		Wce.idleUntil(() -> ReservationRecordActivity.getRecords(records).size() == 1);
		((ListView) records.findViewById(ResourceIds.reservationRecordList)).performItemClick(null, 1, 0);
		ReservationRecordDetailActivity detail = Wce.next(records, ReservationRecordDetailActivity.class);
		assertEquals("电", text(detail, ResourceIds.recordDetailType));
		Wce.idleUntil(() -> text(detail, ResourceIds.recordDetailDescribe).length() > 0);
		assertEquals("灯不亮", text(detail, ResourceIds.recordDetailDescribe));
		assertEquals("已更换灯管", text(detail, ResourceIds.recordDetailHandleResult));
	}
}
