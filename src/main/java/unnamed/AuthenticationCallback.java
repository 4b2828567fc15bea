/*
 * Handles the server reply to an identity-authentication request made from AuthenticationActivity,
 * closing the activity's progress dialog first in both outcomes. A reply of "1" to "4" is a
 * failure code shown as a toast. Anything else is parsed as a JSON array whose first object fills
 * the activity's user record, which is then marked authenticated, saved through UserInfoStore, and
 * followed by closing the activity.
 */
package unnamed;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthenticationCallback extends HttpCallback {

	private AuthenticationActivity activity;

	public AuthenticationCallback(AuthenticationActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		if (AuthenticationActivity.getDialog(activity) != null) {
			AuthenticationActivity.getDialog(activity).dismiss();
		}
		DialogUtils.logInfo(getClass(), "content-->" + content);
		// Codes are matched as whole strings, so a code with surrounding whitespace falls through
		// to the JSON branch.
		if ("1".equals(content)) {
			ToastUtil.show2(activity.getApplicationContext(),
					"系统异常", 0);
		} else if ("2".equals(content)) {
			ToastUtil
					.show2(activity.getApplicationContext(),
							"所填写的房号已经被认证或管理员还没添加对应的房号", 0);
		} else if ("3".equals(content)) {
			ToastUtil
					.show2(activity.getApplicationContext(),
							"证件类型或号码有误", 0);
		} else if ("4".equals(content)) {
			ToastUtil.show2(activity.getApplicationContext(), "认证失败,请重试",
					0);
		} else {
			JSONArray jsonArray;
			// A malformed reply or missing key only prints a stack trace, and the activity stays
			// open. Setters that ran before the failing key have already changed the record.
			try {
				jsonArray = new JSONArray(content);
				JSONObject jsonObject = jsonArray.getJSONObject(0);

				// Reply fields land in User fields with other names: area into extra, ridgepole
				// into userName, roomNum into name, idType into registType, idNum into telephone
				// and schoolName into email.
				AuthenticationActivity.getUserInfo(activity).setExtra(
						jsonObject.getString("area"));
				AuthenticationActivity.getUserInfo(activity).setUserName(
						jsonObject.getString("ridgepole"));
				AuthenticationActivity.getUserInfo(activity).setName(
						jsonObject.getString("roomNum"));
				AuthenticationActivity.getUserInfo(activity)
						.setRegistType(
								jsonObject
										.getString("idType"));
				AuthenticationActivity.getUserInfo(activity)
						.setTelephone(
								jsonObject
										.getString("idNum"));// 证件号码
				AuthenticationActivity.getUserInfo(activity).setEmail(
						jsonObject.getString("schoolName"));
				AuthenticationActivity.getUserInfo(activity).setAuthenticated(true);

				ToastUtil.show2(activity.getApplicationContext(),
						"认证成功", 0);
				UserInfoStore.getInstance().save(AuthenticationActivity.getUserInfo(activity),
						ConnectionConfig.class);
				activity.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onFailure(Throwable error) {
		DialogUtils.logInfo(getClass(), "error-->" + error);
		if (AuthenticationActivity.getDialog(activity) != null) {
			AuthenticationActivity.getDialog(activity).dismiss();
		}
	}

}
