package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabPagerAdapterTest {

	public static class TextPage extends BaseFragment {
		String label;

		@Override
		public View onCreateView(LayoutInflater inflater) {
			TextView text = new TextView(activity);
			text.setId(android.R.id.text1);
			text.setText(label);
			return text;
		}
	}

	private static String shownText(BaseFragment page) {
		return ((TextView) page.getView().findViewById(android.R.id.text1)).getText().toString();
	}

	@Test
	public void pagerShowsTheFragmentsViews() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		final List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		for (int i = 0; i < 3; i++) {
			TextPage page = new TextPage();
			page.label = "页" + i;
			fragments.add(page);
		}
		ViewPager pager = new ViewPager(activity);
		pager.setId(0x7f0f0001);
		activity.setContentView(pager);
		// as RepairHistoryRecordDetailActivity: the adapter over the activity's fragment manager
		pager.setAdapter(new FragmentTabPagerAdapter(activity.getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public BaseFragment getItem(int position) {
				return fragments.get(position);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("页0", shownText(fragments.get(0)));
		assertSame(pager, fragments.get(0).getView().getParent());

		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("页2", shownText(fragments.get(2)));
		assertSame(pager, fragments.get(2).getView().getParent());
		assertSame(activity, fragments.get(2).activity);
	}
}
