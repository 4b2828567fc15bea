package unnamed;

import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.BindInformationActivity;

/**
 * Reply of the room and card binding: "0" bound, anything else failed. Once bound, the user keeps the card and
 * room, gets flag "0" and is saved; result 2 makes MainActivity read the user again.
 */
public final class BindResponseCallback extends HttpCallback {
	private BindInformationActivity activity;

	public BindResponseCallback(BindInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String content) {
		DialogUtils.dismissDialog(BindInformationActivity.getLoadingDialog(activity));
		if ("0".equals(content)) {
			User user = BindInformationActivity.getUser(activity);
			user.setFaceCardNum(BindInformationActivity.getCardNum(activity));
			user.setRoom(BindInformationActivity.getRoomNum(activity));
			user.setFlag("0");
			BindInformationActivity.getAppInstance(activity).saveObject(User.class, user);
			ToastUtil.show(activity.getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT);
			activity.setResult(2);
			activity.finish();
		} else {
			ToastUtil.show(activity.getApplicationContext(), "绑定失败", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure(Throwable error) {
		DialogUtils.dismissDialog(BindInformationActivity.getLoadingDialog(activity));
		ToastUtil.show(activity.getApplicationContext(), "网络异常，请重试", Toast.LENGTH_SHORT);
	}
}
