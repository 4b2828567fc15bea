/*
 * Dialog button handler that only dismisses the dialog; the RingStateChecker passed in is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(RingStateChecker checker) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
