/*
 * Shows each message's text as a toast in the owner's context, on the thread whose Looper this
 * handler was bound to.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class BorrowMessageHandler extends Handler {
	private BikeBorrowManager owner;

	BorrowMessageHandler(BikeBorrowManager paramBikeBorrowManager) {
		this.owner = paramBikeBorrowManager;
	}

	@Override
	public final void dispatchMessage(Message paramMessage) {
		String str = (String) paramMessage.obj;
		ToastUtil2
				.makeText(this.owner.context, "" + str)
				.show();
	}
}
