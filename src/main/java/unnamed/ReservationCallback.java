/*
 * Handles the reservation submit reply. Code "0" shows a success toast and closes
 * ReservationActivity, "1" and "2" show retry toasts, and a network error shows a network toast.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.ReservationActivity;

public final class ReservationCallback extends ResponseCallback
{
	public ReservationCallback(ReservationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(String result)
	{
		// Any other result string matches no branch and is ignored, which leaves the screen open.
		if ("0".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "预约成功", Toast.LENGTH_SHORT);
			activity.finish();
		} else if ("1".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "系统异常，请重试", Toast.LENGTH_SHORT);
		} else if ("2".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "预约失败，请重试", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onError(Throwable ex)
	{
		ToastUtil.show2(activity.getApplicationContext(), "网络异常，请重试", Toast.LENGTH_SHORT);
	}

	private ReservationActivity activity;
}
