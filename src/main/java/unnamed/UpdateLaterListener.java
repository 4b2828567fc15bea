/*
 * Later button of the update prompt: it only dismisses the dialog, and the updater argument is
 * discarded.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {

    UpdateLaterListener(UpdateChecker updater) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
