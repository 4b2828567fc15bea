/*
 * When its dialog closes, frees the bitmap that the history screen keeps in its image field, which
 * the image download callback fills, and then clears that field.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class BitmapRecycleOnDismissListener implements DialogInterface.OnDismissListener {

    private RepairHistoryRecordActivity activity;

    public BitmapRecycleOnDismissListener(RepairHistoryRecordActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnDismissListener#onDismiss(android.content
     * .DialogInterface)
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (RepairHistoryRecordActivity.getImage(activity) != null) {
            RepairHistoryRecordActivity.getImage(activity).recycle();
            // Nulling the field after recycle makes a second dismiss a no-op, and later reads of
            // the field see null instead of a recycled bitmap.
            RepairHistoryRecordActivity.setImage(activity, null);
        }
    }

}
