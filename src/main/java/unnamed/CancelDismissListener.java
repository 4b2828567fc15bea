/*
 * Negative-button handler for the playback error dialog built in VlcController; it only dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {

	CancelDismissListener(VlcController vlcController) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
