/*
 * Page change listener whose constructor ignores its argument and whose three callbacks are empty,
 * so page scrolls and selections have no effect.
 */
package unnamed;

import com.prinevel.maintenanceplatform.activity.MainTabRepair;

/**
 * 维修viewpager的页面切换监听，目前不做处理
 * 
 */
public final class PageChangeListener implements OnPageChangeListener {

	public PageChangeListener(final MainTabRepair repair) {
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset) {

	}

	@Override
	public final void onPageSelected(final int position) {

	}

}
