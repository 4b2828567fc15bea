/*
 * Handles a pick in the ringtone list dialog. Item 0 clears the selection and stops the preview;
 * any later item selects an entry from the activity's ringtone list and previews it.
 * ModeConfirmListener later acts on this selection.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.ContextualModelActivity;

import java.util.HashMap;

public final class RingtoneChoiceListener implements DialogInterface.OnClickListener {
	private ContextualModelActivity activity;

	public RingtoneChoiceListener(ContextualModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		// Dialog item n maps to ringtone entry n - 1; for example, item 3 uses entry 2.
		if(index > 0) {
			ContextualModelActivity.setSelectedUrl(activity, (String) ((HashMap) ContextualModelActivity.getRingtones(activity).get(index - 1)).get("url"));
			// The title is read under the map key "tilte".
			ContextualModelActivity.setRingName(activity, (String) ((HashMap) ContextualModelActivity.getRingtones(activity).get(index - 1)).get("tilte"));
			ContextualModelActivity.playRingtone(activity, ContextualModelActivity.getSelectedUrl(activity));
		} else {
			ContextualModelActivity.setSelectedUrl(activity, null);
			ContextualModelActivity.stopPlaying(activity);
		}
	}
}
