/*
 * Pager adapter that makes the food store banner look endless. It reports Integer.MAX_VALUE pages
 * and maps each position onto the activity's banner views by modulo. instantiateItem adds the
 * chosen view at index 0 and returns that same view, which isViewFromObject matches by identity.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenlevel.smarthomehelper.activity.FoodStoreActivity;

public final class FoodStoreBannerAdapter extends BasePagerAdapter {

    private FoodStoreActivity activity;

    public FoodStoreBannerAdapter(FoodStoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        // With 3 banner views, position 7 maps to view 1; an empty banner array makes this modulo
        // throw ArithmeticException.
        int realPosition = position % FoodStoreActivity.getBannerViews(activity).length;
        // Any exception while adding is swallowed, so the view is still returned even when it
        // could not be attached.
        try {
            ((ViewPager) container).addView(FoodStoreActivity.getBannerViews(activity)[realPosition], 0);
        } catch (Exception e) {
            /*	现有问题：存在已添加在viewpager中的并且有确定的parent的view被加入布局到另一个parent时，
                            出现异常（app不会崩溃）*/
        }

        return FoodStoreActivity.getBannerViews(activity)[realPosition];
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void finishUpdate() {
    }
}
