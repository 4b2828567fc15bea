/*
 * The fragment's Handler; TraceResponseCallback sends it message 16 after adding trace rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RepairOrderHandler extends Handler {

	RepairOrderHandler(RepairOrderFragment owner) {
	}

	@Override
	public final void handleMessage(Message msg) {
		int action = msg.what;
	}
}
