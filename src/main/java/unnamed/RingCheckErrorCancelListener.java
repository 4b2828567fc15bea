/*
 * Cancel button of the failed ring-check dialog: it only dismisses the dialog and leaves the
 * status text unchanged.
 */
package unnamed;

import android.content.DialogInterface;

final class RingCheckErrorCancelListener implements DialogInterface.OnClickListener {


    RingCheckErrorCancelListener(RingStateChecker checker) {

    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
    }
}
