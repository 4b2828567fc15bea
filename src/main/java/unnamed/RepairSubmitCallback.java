/*
 * Handles the repair submission reply. Each case first dismisses any progress dialog. "0" shows a
 * success toast and finishes the activity, "1" and "2" show error toasts, and a network failure
 * shows its own toast.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;

public final class RepairSubmitCallback extends ResponseCallback {

	private RegistrationRepairActivity activity;

	public RepairSubmitCallback(RegistrationRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logInfo(this.getClass(), "content-->" + content);
		if (RegistrationRepairActivity.getProgressDialog(activity) != null) {
			RegistrationRepairActivity.getProgressDialog(activity).dismiss();
		}
		// Any other reply shows nothing and leaves the activity open.
		if ("0".equals(content)) {
			ResourceIds.showToast(activity.getApplicationContext(), "报修成功！", Toast.LENGTH_SHORT);
			activity.finish();
		} else if ("1".equals(content)) {
			ResourceIds.showToast(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
		} else if ("2".equals(content)) {
			ResourceIds.showToast(activity.getApplicationContext(), "保存失败,请重试", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		if (RegistrationRepairActivity.getProgressDialog(activity) != null) {
			RegistrationRepairActivity.getProgressDialog(activity).dismiss();
		}
		ResourceIds.showToast(activity.getApplicationContext(), "网络异常，请检查网络配置", Toast.LENGTH_SHORT);
	}

}
