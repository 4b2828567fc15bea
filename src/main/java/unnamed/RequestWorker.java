/*
 * Heartbeat loop for the socket client. It sends one heartbeat and then waits until wake() or
 * stop() notifies it, so each wake yields one heartbeat, and stop() ends the loop.
 */
package unnamed;

final class RequestWorker implements Runnable{
	
	private boolean running;
	private SocketClient2 client;
	
	RequestWorker(SocketClient2 base){ 
		this.client=base; 
		this.running =true;
	}
	
	public final void wake(){
		synchronized(this){ 
			this.notify();
		}
	}
	
	public final void stop(){
		synchronized(this){
			this.running =false;
			this.notify(); 
		} 
	}
	
	@Override
	public final void run() {
		try {
			while (this.running){ 
				synchronized(this) {
					// Rechecked under the lock, so a stop() that arrives between the loop test and
					// this point sends no further heartbeat.
					if (!this.running) break;
					this.client.socketConnection.sendHeartbeat();
					this.wait();
				}
			}
		} 
		catch(InterruptedException e){ 
			e.printStackTrace();
		}
		Logger.log(client.tag, String.format("######## SocketClient show : current wifi is [%s]  @@  Request thread is finished!!", this.client.wifiInfo.ssid)).print();
	}
}
