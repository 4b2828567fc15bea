/*
 * When the full-screen preview dialog closes, frees the fragment's full-size bitmap and clears the
 * field, so the next tap decodes it again.
 */
package unnamed;

import android.content.DialogInterface;

final class PreviewDismissListener implements DialogInterface.OnDismissListener {

	private RepairRecordDetailFragment fragment;

	PreviewDismissListener(RepairRecordDetailFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (fragment.fullBitmap != null) {
			fragment.fullBitmap.recycle();
			fragment.fullBitmap = null;
		}

	}

}
