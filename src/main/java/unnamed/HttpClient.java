package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

import java.net.ProxySelector;

/**
 * The app's HTTP client: android-async-http's AsyncHttpClient. send and request are other names for post,
 * postWithContext is post with a Context. Callbacks run on the thread that made them (the main thread).
 */
public class HttpClient extends AsyncHttpClient {

	public HttpClient() {
		// Android's built-in DefaultHttpClient goes through the system proxy; the Apache one needs to be told.
		DefaultHttpClient client = (DefaultHttpClient) getHttpClient();
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(),
				ProxySelector.getDefault()));
	}

	/** A null callback (NoticeActivity's mark-as-read) sends the request and ignores the reply. */
	@Override
	public RequestHandle post(String url, com.loopj.android.http.RequestParams params, ResponseHandlerInterface callback) {
		return super.post(url, params, callback != null ? callback : new AsyncHttpResponseHandler());
	}

	public void send(String url, RequestParams params, HttpCallback callback) {
		post(url, params, callback);
	}

	public void send(String url, HttpCallback callback) {
		post(url, callback);
	}

	public void request(String url, RequestParams params, HttpCallback callback) {
		post(url, params, callback);
	}

	public void postWithContext(Context context, String url, RequestParams params, HttpCallback callback) {
		post(context, url, params, callback);
	}
}
