/*
 * Turns the borrow server's JSON reply into a toast text. The state field picks between a success
 * text carrying the owner's bike number and a failure text, and each text is sent through the
 * owner's handler so it is shown on that handler's thread.
 */
package unnamed;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public final class BorrowResponseCallback extends HttpCallback {
	private BikeBorrowManager owner;

	public BorrowResponseCallback(BikeBorrowManager paramBikeBorrowManager) {
		this.owner = paramBikeBorrowManager;
	}

	@Override
	public final void onSuccess(String content) {
		Logger2.log(getClass(), "content-->" + content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			String state = SystemUtils.optJsonString(jsonObject, "state");
			// A missing state gives null from optJsonString, which fails this comparison and falls
			// into the failure branch.
			if ("success".equals(state)) {

				Message message = Message.obtain();
				message.obj = "借车成功:" + this.owner.bikeNumber;
				this.owner.handler.sendMessage(message);
			} else {
				Message message = Message.obtain();
				message.obj = "借车失败";
				this.owner.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.obj = "借车失败";
			this.owner.handler.sendMessage(message);
		}
	}

	@Override
	public final void onFailure(Throwable error) {
	}
}
