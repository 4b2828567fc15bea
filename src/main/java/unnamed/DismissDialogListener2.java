/*
 * Dialog button handler that only dismisses the dialog; the ScanActivity passed in is not kept, so
 * the activity stays open.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.ScanActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2(ScanActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
