/*
 * Handles the HTTP reply to a door-open request: on success it logs and toasts the body, then
 * posts a text message to the owner's handler; on error it posts only a failure text.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

public final class OpenDoorCallback extends  HttpCallback {
	
	private ApiClient owner;
	
	public  OpenDoorCallback(ApiClient owner){

		this.owner=owner;
	}
	
	@Override
	public void onResult(String content) {

		Logger2.info(getClass(), "---------------> res_content : "
				+ content);

		Toast.makeText(owner.context, "content:" + content, Toast.LENGTH_LONG)
				.show();

		Message msg = Message.obtain();
		msg.obj = "返回成功的开门信息 :" + content;
		owner.handler.sendMessage(msg);
	}

	@Override
	public void onError(Throwable e) {

		Message msg = Message.obtain();
		msg.obj = "开门失败";

		owner.handler.sendMessage(msg);
	}
}
