/*
 * Wraps an android Handler bound to the looper of the thread that constructs it.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder2 {
	public Handler handler;

	public HandlerHolder2() {
		this.handler = new Handler();
	}
}
