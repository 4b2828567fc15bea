package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 以BaseFragment为页面的FragmentPagerAdapter
 */
public abstract class FragmentTabPagerAdapter extends FragmentPagerAdapter {

	public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}
}
