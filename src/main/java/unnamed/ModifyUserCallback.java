/*
 * Response callback for a user-info update that maps the server's status string to a toast. On
 * code 0 it also copies the entered phone and email into the cached user and saves that user back
 * through SessionManager.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.UserInfoActivity;

public final class ModifyUserCallback extends ResponseCallback {
	private UserInfoActivity activity;
    public ModifyUserCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onSuccess(String s) {
        // Codes 1 to 4 only show a toast; any other string, including null, shows nothing.
        if("0".equals(s)) {
            ResourceIds.showToast(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT);
            // The phone number goes into the address field and the email into community, matching
            // UserInfo, whose getPhone reads address.
            UserInfoActivity.getUser(activity).setAddress(UserInfoActivity.getPhone(activity));
            UserInfoActivity.getUser(activity).setCommunity(UserInfoActivity.getEmail(activity));
            // put clears the stored UserInfo rows before saving, so the cache keeps just this
            // user.
            SessionManager.getInstance().put(UserInfoActivity.getUser(activity), UserInfo.class);
        } else if("1".equals(s))
            ResourceIds.showToast(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
        else if("2".equals(s))
            ResourceIds.showToast(activity.getApplicationContext(), "邮箱已存在", Toast.LENGTH_SHORT);
        else if("3".equals(s))
            ResourceIds.showToast(activity.getApplicationContext(),  "手机号已存在", Toast.LENGTH_SHORT);
        else if("4".equals(s))
            ResourceIds.showToast(activity.getApplicationContext(),  "修改失败,请重试", Toast.LENGTH_SHORT);
    }

    @Override
    public final void onFailure(Throwable throwable) {
    	// Any transport failure shows one network error toast.
    	ResourceIds.showToast(activity.getApplicationContext(), "网络访问失败，请检查网络配置", Toast.LENGTH_SHORT);
    }
}
