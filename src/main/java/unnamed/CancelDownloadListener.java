/*
 * Cancel-button handler for the download dialog: it closes the dialog and sets the owner's
 * cancelled flag, which ApkDownloadThread checks after each written chunk.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
        owner.cancelled = true;
	}

	CancelDownloadListener(AppUpdater appUpdater) {
		owner = appUpdater;
	}

    private AppUpdater owner;
}
