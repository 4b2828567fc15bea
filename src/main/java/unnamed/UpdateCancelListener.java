/*
 * Cancel button of the download dialog: it dismisses the dialog and sets updater.cancelled, which
 * ApkDownloadThread2 checks after each written chunk.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

    private UpdateChecker updater;

    UpdateCancelListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.cancelled = true;
    }

}
