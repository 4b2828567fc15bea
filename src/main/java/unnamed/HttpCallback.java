package unnamed;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Gets the reply body as a String, or the failure, on the main thread. Subclasses override different names: a
 * reply reaches onSuccess, which calls onResponse, onResult and onMessage; a failure reaches onFailure, which
 * calls onError.
 */
public abstract class HttpCallback extends AsyncHttpResponseHandler {

	// loopj's handler holds the callback weakly: one with messages on the way is held here until its request
	// finishes, or the garbage collector can drop the reply.
	private static final Set<HttpCallback> PENDING = Collections.synchronizedSet(new HashSet<HttpCallback>());

	@Override
	protected void sendMessage(Message msg) {
		PENDING.add(this);
		super.sendMessage(msg);
	}

	@Override
	public void onFinish() {
		PENDING.remove(this);
	}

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
