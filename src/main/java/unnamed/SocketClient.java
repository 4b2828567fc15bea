/*
 * Client for one request-and-reply exchange over TCP. connect() stores the request and starts a
 * thread running ConnectTask, which opens the socket, starts ReadTask and writes the request. Both
 * tasks store their streams in this object's package-visible fields and report through a
 * SocketHandler on the main looper. That handler calls onReceive or onError, which notify the
 * listener and then close everything.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketClient {
	private SocketListener listener;
	private Thread connectThread;
	Socket socket;
	BufferedOutputStream output;
	BufferedInputStream input;
	Handler handler;
	String requestData;
	InetSocketAddress address;
	private Runnable connectTask;
	protected Runnable readTask;
	Thread readThread;

	public SocketClient() {
		this(AppConfig.host, 8028);
	}

	public SocketClient(int port) {
		this(AppConfig.host, port);
	}

	public SocketClient(String host, int port) {
		this.socket = null;
		this.output = null;
		this.input = null;
		this.handler = new SocketHandler(this, Looper.getMainLooper());
		this.requestData = "";
		this.connectTask = new ConnectTask(this);
		this.readTask = new ReadTask(this);
		this.address = new InetSocketAddress(host, port);
	}

	/**
	 * Closes output, input and socket in nested finally blocks, so a failing close still lets the
	 * later ones run. Nothing is closed while output is still null.
	 */
	private void closeStreams() {
		if (this.output != null) {
			try {
				this.output.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (this.input != null) {
					try {
						this.input.close();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (this.socket != null) {
							try {
								this.socket.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}
				}

			}
		}

	}

	protected final void onReceive(String response) {
		if (this.listener != null) {
			this.listener.onReceive(response);
		}

		this.closeStreams();
	}

	protected final void onError(Throwable error) {
		if (this.listener != null) {
			this.listener.onError(error);
		}
		this.closeStreams();
	}

	public final void connect(String data, SocketListener listener) {
		// A null listener keeps the one from an earlier call.
		if (listener != null) {
			this.listener = listener;
		}

		this.requestData = data;
		this.connectThread = new Thread(this.connectTask);
		this.connectThread.start();
	}
}
