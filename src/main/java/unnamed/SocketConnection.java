/*
 * Plain TCP connection to the address held in a WifiInfoHelper that reports connect, send, receive
 * and close outcomes to a single listener. connect must run first, because sendHeartbeat and
 * receive use the socket it creates. receive blocks and delivers raw text chunks, while
 * sendHeartbeat writes one line per call.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketConnection{
	
	private String heartbeat;
	
	Socket socket;
	
	SocketConnectionListener listener;
	
	WifiInfoHelper address;
	
	BufferedOutputStream output = null;
	
	BufferedInputStream input = null;
	
	public SocketConnection(){
		this.heartbeat = "pong";
	}
	
	public void setHeartbeat(String content){
		this.heartbeat = content;
	}
	
	public  void setAddress(WifiInfoHelper wifiInfo){
		this.address = wifiInfo;
	}
	
	public void setListener(SocketConnectionListener listener){
		this.listener = listener;
	}
	
	public boolean isConnected(){
		// False before connect; after a successful connect it stays true even once the socket is
		// closed, as Socket.isConnected does.
		return this.socket==null?false:this.socket.isConnected();
	}
	
	public void connect(){
		try{
			InetSocketAddress remoteAddress = new InetSocketAddress(this.address.host, this.address.port);
			socket = new Socket();
			// Waits at most 5000 ms, and a timeout or refusal is an IOException that is reported
			// as false.
			socket.connect(remoteAddress, 5000);
			if(this.listener!=null){
			this.listener.onConnectResult(true);
			}
		}catch(IOException e){
			if(this.listener!=null){
				this.listener.onConnectResult(false);
			}
		}
	}
	
	public void sendHeartbeat(){
		try{
			if(!socket.isClosed() && !socket.isOutputShutdown()){
				output = new BufferedOutputStream(socket.getOutputStream());
				// Each heartbeat is the content followed by CR LF ("pong" by default), encoded
				// with the platform charset.
				String sHeart = this.heartbeat+"\r\n";
				output.write(sHeart.getBytes());
				output.flush();
				if(this.listener!=null){
					this.listener.onSendResult(true);
				}
			}
		}catch(IOException e){
			if(this.listener!=null){
				this.listener.onSendResult(false);
			}
		}
	}
	
	public void receive(){
		byte[] buffer = new byte[1024];
		String message = null;
		try{
			input = new BufferedInputStream(socket.getInputStream());
			while(socket.isConnected() && !socket.isInputShutdown()){
				int len = -1;
				if((len=input.read(buffer)) != -1 && len>0){
					// Each read becomes one message, so one server message may arrive split across
					// several reads or merged with the next one.
					message = new String(buffer, 0, len);
					if(this.listener!=null){
						this.listener.onMessage(message);
					}
				}else if(len == -1){
					// peer closed the stream
					break;
				}
			}
		}catch(IOException e){
			if(this.listener!=null){
				this.listener.onReceiveResult(false);
			}
		}
	}
	
	public void close(){
		try{
			if(output!=null)
				output.close();
			if(input!=null)
				input.close();
			if(socket!=null)
				socket.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		if(this.listener!=null){
			this.listener.onClose();
			// Once the listener is cleared, callbacks from a worker still running after close are
			// not delivered.
			this.listener=null;
		}
	}
}
