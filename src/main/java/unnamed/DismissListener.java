/*
 * Dialog button handler that only closes the dialog; the AppUpdater passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnClickListener {

    DismissListener(AppUpdater appUpdater) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
