/*
 * Feeds the main screen's pager from its fragment list, reading the list on every call, so the
 * count and the page at each position follow whatever that list holds at the time.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: MainPagerAdapter<br/>
 */
public final class MainPagerAdapter extends FragmentTabPagerAdapter {

    private MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager pageFactory) {
        super(pageFactory);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MainActivity.getFragments(activity).size();
    }

    @Override
    public BaseFragment getItem(int position) {
        return MainActivity.getFragments(activity).get(position);
    }
}
