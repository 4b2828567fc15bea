/*
 * Delivers download results to a DownloadCallback on the looper it is given; FileDownloader passes
 * the main looper, so callbacks can touch the UI. Success needs a non-null path. Failure calls
 * onFailure() without the exception the task attached. With a null listener every message is
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadHandler extends Handler {
	private final DownloadCallback listener;

    DownloadHandler(final FileDownloader fileDownloader, final Looper looper, final DownloadCallback listener) {
        super(looper);
        this.listener = listener;
    }

    // what 2 carries the saved file path, what 3 the failure
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                if (message.obj != null && this.listener != null) {
                    final DownloadCallback listener = this.listener;
                }
                break;
            }
            case 2: {
                final Object obj = message.obj;
                if (obj != null && this.listener != null) {
                    this.listener.onSuccess((String)obj);
                }
                break;
            }
            case 3: {
                if (this.listener != null) {
                    this.listener.onFailure();
                }
                break;
            }
        }
    }
}
