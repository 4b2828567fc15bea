package unnamed;

/**
 * 把 SocketConnection 的事件交给 SocketClient2 的消息处理者
 */
final class ClientConnectionListener implements SocketConnectionListener {
	private SocketClient2 client;

	ClientConnectionListener(SocketClient2 client) {
		this.client = client;
	}

	@Override
	public void onConnectResult(boolean result) {
		client.listener.onConnectionResult(client.wifiInfo, result);
	}

	@Override
	public void onSendResult(boolean result) {
		Logger.log(client.tag, String.format("######## SocketClient show : current wifi is [%s]  @@  send result is [%b]", client.wifiInfo.ssid, result)).print();
	}

	@Override
	public void onMessage(String message) {
		client.listener.onMessage(message);
	}

	@Override
	public void onReceiveResult(boolean result) {
		Logger.log(client.tag, String.format("######## SocketClient show : current wifi is [%s]  @@  receive result is [%b]", client.wifiInfo.ssid, result)).print();
	}

	@Override
	public void onClose() {
		Logger.log(client.tag, String.format("######## SocketClient show : current wifi is [%s]  @@  socket is closed!!", client.wifiInfo.ssid)).print();
	}
}
