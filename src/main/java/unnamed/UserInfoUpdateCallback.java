/*
 * Handles the profile update reply. Code "0" copies the new telephone and email into the session
 * object, saves it through UserInfoStore and closes UserInfoUpdateActivity. Codes "1" to "4" show
 * error toasts, and a network error shows a network toast.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.UserInfoUpdateActivity;

public final class UserInfoUpdateCallback extends ResponseCallback
{
	public UserInfoUpdateCallback(UserInfoUpdateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(String result)
	{
		if ("0".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT);
			// Telephone goes into the session's ipAddress field and email into mac. save then
			// inserts a new row rather than editing the old one.
			UserInfoUpdateActivity.getUserSession(activity).setIpAddress(UserInfoUpdateActivity.getTelephone(activity));
			UserInfoUpdateActivity.getUserSession(activity).setMac(UserInfoUpdateActivity.getEmail(activity));
			UserInfoStore.getInstance().save(UserInfoUpdateActivity.getUserSession(activity), ConnectionConfig.class);
			activity.finish();
		} else if ("1".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
		} else if ("2".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "邮箱已存在", Toast.LENGTH_SHORT);
		} else if ("3".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "手机号已存在", Toast.LENGTH_SHORT);
		} else if ("4".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "修改失败,请重试", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onError(Throwable ex)
	{
		ToastUtil.show2(activity.getApplicationContext(), "网络访问失败，请检查网络配置", Toast.LENGTH_SHORT);
	}

	private UserInfoUpdateActivity activity;
}
