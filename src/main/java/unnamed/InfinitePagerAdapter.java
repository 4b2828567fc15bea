/*
 * Endless banner pager for ShopTabFragment. It reports Integer.MAX_VALUE pages and picks from
 * host.bannerViews by position modulo the array length. Many positions reach the same view: with 4
 * banners, positions 1 and 5 both map to view 1. Because a view may have only one parent, each
 * view is detached from its current parent before it is added at index 0.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public final class InfinitePagerAdapter extends BasePagerAdapter {
    private ShopTabFragment host;

    public InfinitePagerAdapter(ShopTabFragment shopTabFragment) {
        super();
        this.host = shopTabFragment;
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        int realPosition = position % host.bannerViews.length;
        try {
            // Removing the view from its old parent first prevents the add below from failing on a
            // view that is already attached.
            if (host.bannerViews[realPosition].getParent() instanceof ViewGroup) {
                ((ViewGroup) host.bannerViews[realPosition].getParent()).removeView(host.bannerViews[realPosition]);
            }
            ((ViewPager) container).addView(host.bannerViews[realPosition], 0);
        } catch (Exception e) {
            /*	已有parent的view在加入viewpager前会先从原parent中移除；
                            其他添加布局时的异常在此忽略（app不会崩溃）*/
        }

        return host.bannerViews[realPosition];
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void finishUpdate() {

    }
}
