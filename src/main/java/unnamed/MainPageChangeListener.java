/*
 * Keeps the tab bar in step with the pager: when a page is selected, the tab view at the same
 * index is selected on the main screen, so the tab list needs an entry for every page. Scroll
 * events are ignored.
 */
package unnamed;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: MainPageChangeListener<br/>
 */
public final class MainPageChangeListener implements OnPageChangeListener {

    private MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int currentPageIndex) {
        MainActivity.selectTab(activity, MainActivity.getTabViews(activity).get(currentPageIndex));
    }
}
