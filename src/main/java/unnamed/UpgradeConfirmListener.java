/*
 * Confirm-button handler for the upgrade prompt. It replaces the prompt with a progress dialog
 * that touches outside cannot close, and stores that dialog and its progress bar on the
 * AppUpdater. Then it starts ApkDownloadThread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

final class UpgradeConfirmListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle(ResourceIds.downloadTitle);
        View view = LayoutInflater.from(owner.context).inflate(ResourceIds.downloadDialogLayout, null);
        // progressBar and updateDialog are set before the thread starts, because the thread writes
        // progress to the bar and dismisses the dialog.
        owner.progressBar = (ProgressBar)view.findViewById(ResourceIds.downloadProgressBar);
        builder.setView(view);
        builder.setNegativeButton(ResourceIds.cancelLabel, new CancelDownloadListener(owner));
        owner.updateDialog = builder.create();
        owner.updateDialog.setCanceledOnTouchOutside(false);
        owner.updateDialog.show();
        (new ApkDownloadThread(owner, (byte)0)).start();
	}

	UpgradeConfirmListener(AppUpdater appUpdater) {
		owner = appUpdater;
	}

    private AppUpdater owner;
}
