/*
 * Pager adapter that reads its pages from the fragment list the repair tab activity exposes, so
 * page count and order follow that list each time they are requested.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.prinevel.maintenanceplatform.activity.MainTabRepair;

public final class RepairPagerAdapter extends FragmentTabPagerAdapter {

    private MainTabRepair repair;

    public RepairPagerAdapter(MainTabRepair repair, FragmentManager pageFactory) {
        super(pageFactory);
        this.repair = repair;
    }

    @Override
    public final int getCount() {
        return com.prinevel.maintenanceplatform.activity.MainTabRepair.getFragments(repair).size();
    }

    @Override
    public final BaseFragment getItem(int position) {
        // The cast requires every element of that list to be a BaseFragment.
        return (BaseFragment) com.prinevel.maintenanceplatform.activity.MainTabRepair.getFragments(repair).get(position);
    }
}
