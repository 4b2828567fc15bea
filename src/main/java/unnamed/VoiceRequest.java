/*
 * Sends a voice-call request over a socket and reports to ResultCallback whether the reply equals
 * expectedResult. Callers set url and expectedResult, and optionally host and port, before calling
 * execute.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VoiceRequest {
	public String url;
	public String expectedResult;
	private VideoPlayerActivity activity;
	public String host;
	public String port;
	ResultCallback callback;

	public VoiceRequest(VideoPlayerActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.host = null;
		this.port = null;
		this.callback = callback;
	}

	public VoiceRequest(VideoPlayerActivity activity, ResultCallback callback, byte unused) {
		this(activity, callback);
	}

	public final void execute() {
		// Any alert on the screen controller is stopped before the request goes out.
		VideoPlayerActivity.getScreenController(this.activity).stopAlert();
		SocketClient socketClient;
		// A custom endpoint needs both host and port, otherwise the client is built from 2000
		// alone; port must parse as an int, or NumberFormatException is thrown.
		if(this.host != null && this.port != null) {
			socketClient = new SocketClient(this.host, Integer.parseInt(this.port));
		} else {
			socketClient = new SocketClient(2000);
		}

		socketClient.connect(this.url, new VoiceRequestCallback(this));
	}
}
