/*
 * When the trace popup closes, cancels the fragment's trace request, if one was made, through
 * HttpRequester.cancelRequests.
 */
package unnamed;

import android.widget.PopupWindow;

final class TracePopupDismissListener implements PopupWindow.OnDismissListener {
	private RepairOrderFragment owner;

	TracePopupDismissListener(RepairOrderFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onDismiss() {
		if (owner.traceRequester != null) {
			owner.traceRequester.cancelRequests(owner.getActivity(), true);
		}
	}
}
