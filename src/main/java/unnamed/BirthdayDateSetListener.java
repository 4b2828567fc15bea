/*
 * Date-picker listener that writes the chosen date as a yyyy-MM-dd string into the remind
 * activity's birthday state, then shows it in the birthday view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenlevel.smarthomehelper.safenessbell.HandleSafenessRemindActivity;

public final class BirthdayDateSetListener implements
		DatePickerDialog.OnDateSetListener {

	private HandleSafenessRemindActivity activity;

	// construct
	public BirthdayDateSetListener(final HandleSafenessRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final DatePicker dp, final int year,
			final int monthOfYear, final int dayOfMonth) {

		// Month and day are zero-padded; the picker's month counts from 0, e.g. 1950, 2, 7 gives 1950-03-07.
		HandleSafenessRemindActivity.setBirthday(activity, new StringBuilder(String.valueOf(year)).append("-")
				.append(String.format("%02d", monthOfYear + 1)).append("-")
				.append(String.format("%02d", dayOfMonth)).toString());

		// Reads the value back through getBirthday rather than reusing the built string, so the
		// label shows whatever the activity now holds.
		HandleSafenessRemindActivity.getBirthdayView(activity).setText("出生年月\u3000\uff1a"+HandleSafenessRemindActivity.getBirthday(activity));

	}
}
