/*
 * Process-wide socket client that reconnects to the server when Wi-Fi availability or the network
 * changes. init supplies the context, the address helper, the connection and the message handler,
 * and it must come first. onWifiStateChanged reports each change to the handler and posts an event
 * through the dispatcher, which wraps SocketEventHandler. startConnection connects on a new thread
 * that creates the heartbeat and receive workers, and stopThreads closes the socket and stops the
 * heartbeat loop.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class SocketClient2{
	
	final String tag = SocketClient2.class.getSimpleName();
	
	private static SocketClient2 instance = null;
	
	private boolean initialized = false;
	
	private boolean wifiAvailable = false;
	
	MonitorMessageHandler listener;
	
	SocketConnection socketConnection;
	
	WifiInfoHelper wifiInfo;
	
	RequestWorker requestThread;
	
	ResponseWorker responseThread;

	Context context;
	
	/**
	 * 更新socket服务连接状态
	 */
	private Handler handler = new SocketEventHandler(this);
	
	HandlerHolder3 dispatcher = new HandlerHolder3(handler);
	
	private SocketClient2(){}
	
	public static synchronized boolean isCreated(){
		return instance!=null;
	}
	
	/**
	 * The first call must come from a thread with a Looper, because the SocketEventHandler field
	 * is created without one and binds to the current thread's looper; restarts then run on that
	 * thread.
	 */
	public static synchronized SocketClient2 getInstance() {
		if(instance == null){
			instance = new SocketClient2();
		}
		return instance;
	}

	public final void init( Context context, WifiInfoHelper wifiInfo,
			 SocketConnection socketConnection,  MonitorMessageHandler listener){
		this.context = context;
		this.socketConnection = socketConnection;
		this.listener=listener;
		this.wifiInfo = wifiInfo;
		this.initialized = true;
	}
	
	public final void setListener(MonitorMessageHandler listener){
		this.listener = listener;
	}
	
	public final synchronized void onWifiStateChanged(boolean available){
		// refresh() is the left operand, so after init it runs on every call and updates the
		// stored SSID even when only availability flipped; before init, nothing happens.
		if(initialized && (wifiInfo.refresh() || this.wifiAvailable!=available)){
			this.wifiAvailable = available;
			this.listener.onConnectionResult(wifiInfo, available);
			if(available){
				ToastUtil2.makeText(context, "wifi is available").show();
				Logger.log(tag, String.format("######## SocketClient show : current wifi is [%s]  @@  wifi is available!!", this.wifiInfo.ssid)).print();
				MessageSender sender = dispatcher.createSender();
				sender.enabled = true;
				sender.type = 0;
				sender.send();
			}else{
				ToastUtil2.makeText(context, "wifi is unavailable").show();
				Logger.log(tag, String.format("######## SocketClient show : current wifi is [%s]  @@  wifi is unavailable!!", this.wifiInfo.ssid)).print();
				MessageSender sender = dispatcher.createSender();
				sender.enabled = true;
				sender.type = 1;
				sender.send();
			}
		}
	}
	
	public final void startConnection(){
		ClientStarter starter = new ClientStarter(this);
		starter.start();
	}
	
	public final void stopThreads(){
		if(this.socketConnection!=null){
			// Closing the socket first makes the blocked receive read fail, which ends the
			// receiving thread.
			this.socketConnection.close();
		}
		if(this.requestThread!=null){
			this.requestThread.stop();
		}
		if(this.responseThread!=null){
			ResponseWorker.cleanup();
		}
	}
	
	public final boolean isReady(){
		return this.initialized;
	}
}
