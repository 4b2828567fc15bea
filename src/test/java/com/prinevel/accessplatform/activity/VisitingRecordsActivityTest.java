package com.prinevel.accessplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.LocalImageStore;
import unnamed.ResourceIds;

/**
 * Visitor records from the door unit's file host: the list, the two photos in the viewer, the voice message.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingRecordsActivityTest {
	@Rule
	public Door door = new Door();

	@Test
	public void visitIsListedWithPhotosAndVoice() throws Exception {
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
		door.unit.visit("20240501103000", photo.toByteArray(), photo.toByteArray(), new byte[] {1, 2, 3});
		String record = "http://127.0.0.1:8030/visitrecords/0101/record/20240501103000";
		File voice = new File(LocalImageStore.getAppDir(), LocalImageStore.sanitizeName(record + ".wav"));

		VisitingRecordsActivity records = Robolectric.buildActivity(VisitingRecordsActivity.class).setup().get();
		assertTrue(ShadowDialog.getLatestDialog().getWindow().isFloating()); // the loading dialog has the dialog theme
		ListView list = (ListView) records.findViewById(ResourceIds.lvRecords);
		Door.waitFor(() -> list.getChildCount() > 1 && voice.exists());
		View row = list.getChildAt(1);
		assertEquals("2024-05-01 10:30:00", ((TextView) row.findViewById(ResourceIds.visitTimeText)).getText().toString());

		row.findViewById(ResourceIds.visitPhotoImage).performClick();
		PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class,
				shadowOf(records).getNextStartedActivity()).setup().get();
		for (Object page : PhotoViewActivity.getPageViews(viewer)) {
			assertNotNull(((ImageView) ((View) page).findViewById(ResourceIds.photoImage)).getDrawable());
		}

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		row.findViewById(ResourceIds.visitAudioImage).performClick();
		records.onBackPressed(); // back waits while the voice plays
		assertFalse(records.isFinishing());
	}
}
