/*
 * Runs on the UI thread after a call times out: shows a timeout toast, logs the failure and marks
 * the shared AppState as stopped.
 */
package unnamed;

import android.util.Log;

final class CallTimeoutRunnable implements Runnable {
	private CallTimeoutTask task;

	CallTimeoutRunnable(CallTimeoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		ToastUtil2.makeText(this.task.owner.activity.getApplicationContext(), "语音通讯超时，接听失败！").show();
		Log.e("tag", "接听失败！");
		AppState.getInstance().setStopped();
	}
}
