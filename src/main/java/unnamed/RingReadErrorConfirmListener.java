/*
 * Confirm button of RingStateCallback's read-failure dialog; like cancel, it only dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class RingReadErrorConfirmListener implements DialogInterface.OnClickListener {

    RingReadErrorConfirmListener(RingStateCallback ringStateCallback) {

    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
    }
}
