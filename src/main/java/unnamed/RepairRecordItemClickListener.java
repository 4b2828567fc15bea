/*
 * Opens the detail screen for a tapped repair record, passing the order as a Serializable extra
 * under "repairOrder".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;
import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordDetailActivity;

import java.io.Serializable;

public final class RepairRecordItemClickListener implements AdapterView.OnItemClickListener {

    private RepairHistoryRecordActivity activity;

    public RepairRecordItemClickListener(RepairHistoryRecordActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView , android.view.View, int, long)
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        AppUtils.logInfo(getClass(), "position=" + position);
        Intent intent = new Intent(activity.getApplicationContext(), RepairHistoryRecordDetailActivity.class);
        // The list position is one past the order index, so position 1 opens order 0, and position
        // 0 would ask for index -1 and throw. The order must be Serializable for the cast to
        // succeed.
        intent.putExtra("repairOrder", (Serializable) RepairHistoryRecordActivity.getOrderList(activity).get(position - 1));
        activity.startActivity(intent);
    }

}
