package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePagerAdapterTest {

	@Test
	public void pagerPagesThroughTheGuidePages() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		List<View> pages = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			pages.add(new ImageView(activity));
		}
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		// as GuideActivity
		pager.setAdapter(new GuideAdapter(pages, activity));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(pager, pages.get(0).getParent());

		for (int i = 1; i < 3; i++) {
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, pager.getCurrentItem());
			// the page is where the pager shows it
			assertEquals(pager.getScrollX(), pages.get(i).getLeft());
		}
		// the first page went out of reach and was taken out
		assertNull(pages.get(0).getParent());
	}
}
