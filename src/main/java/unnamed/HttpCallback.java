package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Gets the reply body as a String, or the failure, on the main thread. Subclasses override different names: a
 * reply reaches onSuccess, which calls onResponse, onResult and onMessage; a failure reaches onFailure, which
 * calls onError.
 */
public abstract class HttpCallback extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(String content) {
		onResponse(content);
		onResult(content);
		onMessage(content);
	}

	@Override
	public void onFailure(Throwable error) {
		onError(error);
	}

	public void onResponse(String content) {
	}

	public void onResult(String content) {
	}

	public void onMessage(String content) {
	}

	public void onError(Throwable error) {
	}
}
