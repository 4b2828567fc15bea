/*
 * Receives each player event message that VlcController forwards to its owner.
 */
package unnamed;

import android.os.Message;

public interface MessageListener {
	void onMessage(final Message msg);
}
