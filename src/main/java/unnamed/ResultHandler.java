/*
 * Overrides dispatchMessage, so every message, whatever its what or callback, becomes a toast of
 * its obj text on the owner's context.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
	
	private ApiClient owner;
	
	ResultHandler(ApiClient owner){

		this.owner=owner;
	}
	
	@Override
	public void dispatchMessage(Message msg) {

		String obj = (String) msg.obj;
		ToastUtil2.makeText(owner.context, "" + obj).show();

	}

}
