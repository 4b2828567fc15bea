/*
 * Cancels the dialog on a button click; unlike dismiss, cancel also fires the dialog's cancel
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
