/*
 * Gives touched rows of UserInfoActivity pressed feedback. On press the row takes the pressed
 * color, its title text turns white and its icon switches to the pressed drawable. Release or
 * cancel restores a white row, an item-colored title and the normal icon.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinevel.wceplatform.activity.UserInfoActivity;

public final class UserInfoTouchListener implements View.OnTouchListener
{
	public UserInfoTouchListener(UserInfoActivity activity)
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
			UserInfoActivity.setTitleView(activity, (TextView) v.findViewById(ResourceIds.idUserInfoTitle));
			// Stored on the activity so the up or cancel branch can read both views back.
			UserInfoActivity.setTouchedView(activity, (View) v.findViewById(ResourceIds.idUserInfoIcon));
			UserInfoActivity.getTitleView(activity).setTextColor(
					activity.getResources().getColor(android.R.color.white));
			UserInfoActivity.getTouchedView(activity).setBackgroundResource(ResourceIds.drawableIconPressed);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
			UserInfoActivity.getTitleView(activity).setTextColor(
					activity.getResources().getColor(ResourceIds.colorItemText));
			UserInfoActivity.getTouchedView(activity).setBackgroundResource(ResourceIds.drawableIconNormal);
			break;
		}
		// Returning false leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}

	private UserInfoActivity activity;
}
