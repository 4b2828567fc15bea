/*
 * One listener is shared by the three quality radio buttons of the feedback dialog. When a button
 * is checked, it gets the highlight color and writes 1, 2 or 3 into the fragment's
 * feedbackQuality, which submitFeedback sends; when it is unchecked, it gets the plain color.
 */
package unnamed;

import android.graphics.Color;
import android.widget.CompoundButton;

final class FeedbackTypeListener implements CompoundButton.OnCheckedChangeListener {
	private RepairOrderFragment owner;

	FeedbackTypeListener(RepairOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(Color.parseColor("#00C345"));
			int btnId = buttonView.getId();
			// A checked button whose id matches none of the three leaves feedbackQuality
			// unchanged.
			if (btnId == ResourceIds.qualityFirst) {
				owner.feedbackQuality = 1;
			} else if (btnId == ResourceIds.qualitySecond) {
				owner.feedbackQuality = 2;
			} else if (btnId == ResourceIds.qualityThird) {
				owner.feedbackQuality = 3;
			}
		} else {
			buttonView.setTextColor(Color.parseColor("#8C8C8C"));
		}
	}
}
