/*
 * Dialog button handler that dismisses the dialog and then finishes the ScanActivity it was given,
 * closing the scan screen together with the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.ScanActivity;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {

    private ScanActivity activity;

    public DismissAndFinishListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
