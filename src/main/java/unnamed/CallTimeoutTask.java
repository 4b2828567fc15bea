/*
 * Timer-thread task for a call timeout. It posts CallTimeoutRunnable to the activity's UI handler,
 * then cancels the connect-timeout timer and clears the activity's dataListener.
 */
package unnamed;

import android.util.Log;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

import java.util.TimerTask;

public final class CallTimeoutTask extends TimerTask {
	VideoPlayerThreads owner;

	public CallTimeoutTask(VideoPlayerThreads owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Log.e("tag", "inner timer");
		// Toasts must be shown on the UI thread, so that work is posted rather than done on the
		// timer thread.
		VideoPlayerActivity.getUiHandler(owner.activity).post(new CallTimeoutRunnable(this));
		// When no connect-timeout timer exists, dataListener is left as it is.
		if(VideoPlayerActivity.getConnectTimeoutTimer(owner.activity) != null) {
			VideoPlayerActivity.getConnectTimeoutTimer(owner.activity).cancel();
			if(owner.activity.dataListener != null) {
				owner.activity.dataListener = null;
			}
		}

	}
}
