/*
 * No-op listener that VlcController uses when it is created with a null listener.
 */
package unnamed;

import android.os.Message;

final class NullMessageListener implements MessageListener {

	@Override
	public void onMessage(Message msg) {
		
	}

}
