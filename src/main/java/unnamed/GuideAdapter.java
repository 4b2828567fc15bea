/*
 * Pages the guide screen through a fixed list of views. Each page adds its view to the container,
 * and the last page also gets a GuideFinishListener so that tapping it ends the guide. destroyItem
 * removes the view at the same position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class GuideAdapter extends BasePagerAdapter {

    /**
     * Package-private so GuideFinishListener can reach the activity to finish it.
     */
    Activity activity;

    private List pages;

    public GuideAdapter(List pages, Activity activity) {
        super();
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        // 最后一页点击结束引导
        if (position == pages.size() - 1) {
            ((View) pages.get(position)).setOnClickListener(new GuideFinishListener(this));
        }
        return pages.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
