package unnamed;

/**
 * SocketConnection 的连接、发送、接收和关闭事件
 */
public interface SocketConnectionListener {
	void onConnectResult(boolean result);

	void onSendResult(boolean result);

	void onMessage(String message);

	void onReceiveResult(boolean result);

	void onClose();
}
