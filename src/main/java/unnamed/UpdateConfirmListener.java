/*
 * Starts the download once the user accepts. It dismisses the prompt, builds a dialog around the
 * softupdate_progress layout with a cancel button that cannot be dismissed by touching outside,
 * and stores that dialog and its ProgressBar on the updater. It then starts ApkDownloadThread2.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.fenlevel.smarthomehelper.R;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    private UpdateChecker updater;

    UpdateConfirmListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 显示下载大对话框
        AlertDialog.Builder dBuilder = new AlertDialog.Builder(updater.context);
        dBuilder.setTitle(R.string.soft_updating);
        final View view = LayoutInflater.from(updater.context).inflate(
                R.layout.softupdate_progress, null);
        // Must be stored before the thread starts, because the thread updates this bar after every
        // chunk.
        updater.progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        dBuilder.setView(view);

        dBuilder.setNegativeButton(R.string.soft_update_cancel, new UpdateCancelListener(updater));
        // Stored so the download thread can dismiss the dialog when it ends.
        updater.progressDialog = dBuilder.create();
        updater.progressDialog.setCanceledOnTouchOutside(false);
        updater.progressDialog.show();

        // 开启线程下载对应的apk
        new ApkDownloadThread2(updater, (byte) 0).start();
    }

}
