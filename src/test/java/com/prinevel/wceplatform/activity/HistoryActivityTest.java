package com.prinevel.wceplatform.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Backend;
import unnamed.ResourceIds;

/** The reading history: the gas tab lists the user's readings, a row opens the reading with its photo from the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends Wce {
	@Test
	public void readingIsListedAndOpensWithItsPhoto() throws Exception {
		Wce.logIn(true);
		Backend.row("gasRecord", "school", "1", "user", "1", "roomNum", "301", "registerTime", "2026-01-05", "upReadNum", "40",
				"readNum", "52", "image", "p1.jpg", "createTime", "2026-01-05 09:00:00");
		byte[] photo = "jpeg bytes".getBytes("UTF-8");
		Backend.server.add("/WGEService/wcePic/1/1301/gasRecord/p1.jpg", p -> photo);

		HistoryActivity tabs = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		tabs.findViewById(ResourceIds.idGasLayout).performClick();
		HistoryDetailActivity list = Wce.next(tabs, HistoryDetailActivity.class);
		Wce.idleUntil(() -> HistoryDetailActivity.getRecords(list).size() == 1);
		Map row = (Map) HistoryDetailActivity.getRecordMaps(list).get(0);
		assertEquals("52", row.get("readNum"));

		((ListView) list.findViewById(ResourceIds.idListView)).performItemClick(null, 1, 0);
		HistoryRecordDetailActivity detail = Wce.next(list, HistoryRecordDetailActivity.class);
		assertEquals("52", ((TextView) detail.findViewById(ResourceIds.idRecordReadNum)).getText().toString());
		assertEquals("理工大学", ((TextView) detail.findViewById(ResourceIds.idRecordSchoolName)).getText().toString());
		File cached = new File(Environment.getExternalStorageDirectory(), "Wcehelper/image/11301p1.jpgcombustion");
		Wce.idleUntil(() -> HistoryRecordDetailActivity.getPhoto(detail) != null);
		assertArrayEquals(photo, Files.readAllBytes(cached.toPath()));
		assertNotNull(HistoryRecordDetailActivity.getPhotoView(detail).getDrawable());
	}
}
