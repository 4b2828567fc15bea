package unnamed;

import android.support.v4.view.ViewPager;

/**
 * ViewPager的页面切换监听, 实现者用两个参数的onPageScrolled
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {

	void onPageScrolled(int position, float positionOffset);

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		onPageScrolled(position, positionOffset);
	}
}
