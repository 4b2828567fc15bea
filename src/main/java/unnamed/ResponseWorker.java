/*
 * Runs the connection's blocking receive loop on its own thread and logs once it returns, which
 * happens when the stream ends, a read fails or the socket is closed.
 */
package unnamed;

final class ResponseWorker implements Runnable{
	
	private SocketClient2 client;
	
	ResponseWorker(SocketClient2 ref){
		this.client = ref;
	}
	
	public static void cleanup() {
	}
	
	@Override
	public final void run(){
		client.socketConnection.receive();
		Logger.log(client.tag, String.format("######## SocketClient show : current wifi is [%s]  @@  Response thread is finished!!", this.client.wifiInfo.ssid)).print();
	}
}
