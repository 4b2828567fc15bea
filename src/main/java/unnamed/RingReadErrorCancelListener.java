/*
 * Cancel button of RingStateCallback's read-failure dialog; it only dismisses the dialog, so no
 * retry or status change follows.
 */
package unnamed;

import android.content.DialogInterface;

final class RingReadErrorCancelListener implements DialogInterface.OnClickListener {

    RingReadErrorCancelListener(RingStateCallback ringStateCallback) {

    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
    }
}
