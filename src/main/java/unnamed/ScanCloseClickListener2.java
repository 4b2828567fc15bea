/*
 * Click handler that finishes the ScanActivity it was given, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.fenlevel.smarthomehelper.activity.ScanActivity;

public final class ScanCloseClickListener2 implements View.OnClickListener {

    private ScanActivity activity;

    public ScanCloseClickListener2(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();

    }
}
