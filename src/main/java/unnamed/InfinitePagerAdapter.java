package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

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
            ((ViewPager) container).addView(host.bannerViews[realPosition], 0);
        } catch (Exception e) {
            /*	现有问题：存在已添加在viewpager中的并且有确定的parent的view被加入布局到另一个parent时，
                            出现异常（app不会崩溃）*/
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
