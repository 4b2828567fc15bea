/*
 * Gives touched rows of RegistrationRecordActivity pressed feedback. On press it paints the row
 * with the pressed color and turns its time and date labels white. On release or cancel it
 * restores a white row and item-colored labels. The labels found on press are stored in the
 * activity, so the release step depends on a press having come first.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinevel.wceplatform.activity.RegistrationRecordActivity;

public final class RegistrationRecordTouchListener implements View.OnTouchListener
{
	public RegistrationRecordTouchListener(RegistrationRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(activity.getResources().getColor(ResourceIds.colorPressed));
			RegistrationRecordActivity.setTimeView(activity, (TextView) v.findViewById(ResourceIds.idRecordTime));
			RegistrationRecordActivity.setDateView(activity, (TextView) v.findViewById(ResourceIds.idRecordDate));
			RegistrationRecordActivity.getTimeView(activity).setTextColor(
					activity.getResources().getColor(android.R.color.white));
			RegistrationRecordActivity.getDateView(activity).setTextColor(
					activity.getResources().getColor(android.R.color.white));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
			RegistrationRecordActivity.getTimeView(activity).setTextColor(
					activity.getResources().getColor(ResourceIds.colorItemText));
			RegistrationRecordActivity.getDateView(activity).setTextColor(
					activity.getResources().getColor(ResourceIds.colorItemText));
			break;
		}
		// Returning false leaves the event unconsumed, so click handling on the row still runs.
		return false;
	}

	private RegistrationRecordActivity activity;
}
