/*
 * Sets the fragment's dialogAction back to -1 when the feedback dialog closes, so later submit
 * clicks match no action.
 */
package unnamed;

import android.content.DialogInterface;

final class OrderDialogDismissListener implements DialogInterface.OnDismissListener {
	private RepairOrderFragment owner;

	OrderDialogDismissListener(RepairOrderFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		owner.dialogAction = -1;
	}
}
