/*
 * Wraps one Handler bound to the Looper of the thread that constructs the holder.
 */
package unnamed;

import android.os.Handler;

/**
 * 持有一个Handler
 */
public final class HandlerHolder {
    public Handler handler = new Handler();

    public HandlerHolder() {
    }
}
