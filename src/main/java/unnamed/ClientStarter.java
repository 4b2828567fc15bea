/*
 * Runs the blocking socket setup off the caller's thread. It wires a fresh connection listener and
 * the current Wi-Fi address into the client's connection, then connects, and only on success
 * starts a heartbeat thread and a receiving thread.
 */
package unnamed;

final class ClientStarter extends Thread{
	
	private SocketClient2 client;
	
	ClientStarter(SocketClient2 ref){
		this.client = ref;
	}
	
	@Override
	public final void run(){
		// A new listener is set on every start because closing the connection clears the previous
		// one.
		client.socketConnection.setListener(new ClientConnectionListener(client));
		client.socketConnection.setAddress(client.wifiInfo);
		client.socketConnection.connect();
		//连接成功,发送探测消息(消息内容为"pong")
		if(client.socketConnection.isConnected()){
			client.requestThread = new RequestWorker(client);
			client.responseThread = new ResponseWorker(client);
			new Thread(client.requestThread).start();
			new Thread(client.responseThread).start();
		}
	}
}
