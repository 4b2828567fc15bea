/*
 * Handles the login HTTP response: after closing the progress dialog, it maps the reply to a
 * LoginHandler code. The bare strings "1" and "2" give codes 2 and 3; anything else is parsed as a
 * JSON object into a UserInfo stored in the SessionManager singleton, followed by code 0. A JSON
 * error sends 1 and a failed request sends 4.
 */
package unnamed;

import com.prinevel.maintenanceplatform.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseCallback extends HttpCallback {
	private LoginActivity activity;

	public LoginResponseCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String content) {
		if (LoginActivity.getProgressDialog(activity) != null) {
			LoginActivity.getProgressDialog(activity).dismiss();
		}
		AppUtils.logInfo(getClass(), "content-->" + content);
		if ("1".equals(content))
			LoginActivity.getHandler(activity).sendEmptyMessage(2);
		else if ("2".equals(content))
			LoginActivity.getHandler(activity).sendEmptyMessage(3);
		else {
			// Every key is read with getInt or getString, which throw JSONException when a key is
			// missing, so one absent field sends code 1 and nothing is stored.
			try {
				JSONObject loginJson = new JSONObject(content);
				UserInfo userInfo = new UserInfo();
				userInfo.setUserId(loginJson.getInt("id"));
				userInfo.setName(loginJson.getString("userName"));
				userInfo.setTelephone(loginJson.getString("name"));
				userInfo.setArea(loginJson.getString("registType"));
				userInfo.setCommunity(loginJson.getString("email"));
				userInfo.setAddress(loginJson.getString("telephone"));
				userInfo.setRole(loginJson.getString("communityId"));
				userInfo.setAvatar(loginJson.getString("communityName"));
				userInfo.setExtra(loginJson.getString("createTime"));
				userInfo.setEmail(LoginActivity.getPassword(activity));
				// Storing the record before sending 0 means it is already in the session when the
				// handler starts MainActivity.
				SessionManager.getInstance().put(userInfo, UserInfo.class);
				LoginActivity.getHandler(activity).sendEmptyMessage(0);
			} catch (JSONException e) {
				LoginActivity.getHandler(activity).sendEmptyMessage(1);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		if (LoginActivity.getProgressDialog(activity) != null) {
			LoginActivity.getProgressDialog(activity).dismiss();
		}
		LoginActivity.getHandler(activity).sendEmptyMessage(4);
	}
}
