/*
 * Closes the scan screen: a click on the view this listener is attached to finishes the activity
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.prinevel.maintenanceplatform.activity.ScanActivity;

public final class ScanCloseClickListener implements View.OnClickListener {

    private ScanActivity activity;

    public ScanCloseClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
