/*
 * Handles the server reply to a safeness report and closes no dialog. On "0" it cancels the alarm
 * SystemUtils.cancelAlarm2 identifies by 10, toasts and redraws the bell from the given register;
 * "1" and "2" only toast, the "2" text giving the allowed report hours as 6-24.
 */
package unnamed;

import android.widget.Toast;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

public final class SafenessSendCallback extends HttpCallback {

	private SafenessBellActivity activity;
	private final RemindRegister register;

	public SafenessSendCallback(SafenessBellActivity activity, RemindRegister register) {
		// 构造
		this.activity = activity;
		this.register = register;
	}

	@Override
	public final void onResult(final String content) {
		Logger2.info(getClass(), "content-->" + content);

		if (content.equals("0")) {
			//停止闹钟
			SystemUtils.cancelAlarm2(activity, 10);
			
			ToastUtil.show(activity.getApplicationContext(),
					"平安消息已送达", Toast.LENGTH_SHORT);

			//刷新页面，显示下次报平安时间
			SafenessBellActivity.refreshBell(activity, register);
			
		} else if (content.equals("1")) {
			ToastUtil.show(activity.getApplicationContext(),
					"系统异常，请重试", Toast.LENGTH_SHORT);

		} else if (content.equals("2")) {
			ToastUtil.show(activity.getApplicationContext(),
					"非法的报平安时间，报平安时间范围是6-24点", Toast.LENGTH_LONG);

		}
	}

	@Override
	public final void onError(Throwable e) {
		ToastUtil.show(activity.getApplicationContext(),
				"访问错误，请重试", Toast.LENGTH_SHORT);
	}
}
