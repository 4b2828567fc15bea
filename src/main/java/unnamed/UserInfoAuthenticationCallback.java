/*
 * Shows house authentication details on UserInfoAuthenticationActivity. Unless the reply is the
 * code "1" or "2", it parses a JSON array and copies six string fields of its first object into
 * six text views.
 */
package unnamed;

import com.prinevel.wceplatform.activity.UserInfoAuthenticationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoAuthenticationCallback extends ResponseCallback
{
	public UserInfoAuthenticationCallback(UserInfoAuthenticationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(String result)
	{
		DialogUtils.logInfo(getClass(), "content-->" + result);
		// Codes "1" and "2" leave all views as they were.
		if (!"1".equals(result) && !"2".equals(result))
		{
			try
			{
				JSONArray array = new JSONArray(result);
				JSONObject obj = array.getJSONObject(0);
				UserInfoAuthenticationActivity.getAccountView(activity).setText(obj.getString("area"));
				UserInfoAuthenticationActivity.getSchoolView(activity).setText(obj.getString("ridgepole"));
				UserInfoAuthenticationActivity.getRoomView(activity).setText(obj.getString("roomNum"));
				UserInfoAuthenticationActivity.getPhoneView(activity).setText(obj.getString("houseOwner"));
				UserInfoAuthenticationActivity.getEmailView(activity).setText(obj.getString("idType"));
				UserInfoAuthenticationActivity.getStatusView(activity).setText(obj.getString("idNum"));
			} catch (JSONException e)
			{
				// A missing key throws and stops the copying, so views set before it keep the new
				// text and the rest stay unchanged.
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onError(Throwable ex)
	{

	}

	private UserInfoAuthenticationActivity activity;
}
