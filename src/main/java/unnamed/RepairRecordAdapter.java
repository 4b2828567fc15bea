package unnamed;

import android.support.v4.app.FragmentManager;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordDetailActivity;

/**
 * Fragment Adapter
 */
public final class RepairRecordAdapter extends FragmentTabPagerAdapter {

    /**
     * Pages of the record detail screen come from the activity's fragment list, read afresh on
     * every call. The list's size is the page count, and position n returns entry n cast to
     * BaseFragment.
     */
    private RepairHistoryRecordDetailActivity activity;

    public RepairRecordAdapter(RepairHistoryRecordDetailActivity activity, FragmentManager pageFactory) {
        super(pageFactory);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return RepairHistoryRecordDetailActivity.getFragments(activity).size();
    }

    @Override
    public final BaseFragment getItem(int position) {
        return (BaseFragment) RepairHistoryRecordDetailActivity.getFragments(activity).get(position);
    }
}
