/*
 * Confirms the choice made in the ringtone list dialog. The preference written and the message
 * sent to ContextualModelHandler depend on whether a ringtone URL is currently selected.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;

import com.prinevel.accessplatform.activity.ContextualModelActivity;

public final class ModeConfirmListener implements DialogInterface.OnClickListener {
	private ContextualModelActivity activity;

	public ModeConfirmListener(ContextualModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContextualModelActivity.stopPlaying(activity);
		// In ContextualModelHandler, what 2 shows the stored ring name and what 1 shows the mute
		// label.
		Message msg = ContextualModelActivity.getHandler(activity).obtainMessage();
		// A null URL comes from picking the first dialog item or from an earlier confirm clearing
		// it, so mute mode is saved.
		if(ContextualModelActivity.getSelectedUrl(activity) != null) {
			SharedPreferences.Editor editor = ContextualModelActivity.getPrefs(activity).edit();
			editor.putString("setting_ring_content", ContextualModelActivity.getRingName(activity));
			editor.putBoolean("setting_mute", false);
			// commit writes synchronously, so the saved ring name is stored before the ringtone is
			// applied.
			editor.commit();
			this.activity.setAsRingtone(ContextualModelActivity.getSelectedUrl(activity));
			msg.what = 2;
			ContextualModelActivity.getHandler(activity).sendMessage(msg);
			// Clearing the URL means a later confirm without a new pick saves mute mode.
			ContextualModelActivity.setSelectedUrl(activity, null);
		} else {
			SharedPreferences.Editor editor = ContextualModelActivity.getPrefs(activity).edit();
			editor.putString("setting_ring_content", "静音模式");
			editor.putBoolean("setting_mute", true);
			editor.commit();
			msg.what = 1;
			ContextualModelActivity.getHandler(activity).sendMessage(msg);
		}

	}
}
