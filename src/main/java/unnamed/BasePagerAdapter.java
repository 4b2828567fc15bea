package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * PagerAdapter: 页面不移除, 留在ViewPager中; 子类的finishUpdate()在每次更新后调用
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		finishUpdate();
	}

	public void finishUpdate() {
	}
}
