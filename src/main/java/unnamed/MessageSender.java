package unnamed;

import android.os.Message;

/**
 * 向 HandlerHolder3 的 Handler 发送一条 arg1 为 type 的消息
 */
public final class MessageSender {
	private HandlerHolder3 holder;
	public boolean enabled;
	public int type;

	public MessageSender(HandlerHolder3 holder) {
		this.holder = holder;
	}

	public final void send() {
		if (enabled) {
			Message msg = holder.handler.obtainMessage();
			msg.arg1 = type;
			msg.sendToTarget();
		}
	}
}
