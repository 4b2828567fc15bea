/*
 * Dialog button handler that stops any ringtone preview playing on the ringtone screen, then calls
 * the activity's updateVolume with -1.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.ContextualModelActivity;

public final class ContextualModelResetListener implements DialogInterface.OnClickListener {
	private ContextualModelActivity activity;

	public ContextualModelResetListener(ContextualModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContextualModelActivity.stopPlaying(activity);
		ContextualModelActivity.updateVolume(activity, -1);
	}
}
