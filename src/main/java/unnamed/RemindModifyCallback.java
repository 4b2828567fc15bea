/*
 * Handles the server reply to a remind-registration change. It always closes the progress dialog
 * first; on code "0" it schedules the alarms, stores the register locally and finishes the
 * activity with result 10, while code "1" shows a system-error toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.safenessbell.HandleSafenessRemindActivity;

public final class RemindModifyCallback extends HttpCallback {

	private HandleSafenessRemindActivity activity;
	private final RemindRegister register;
	
	public RemindModifyCallback(HandleSafenessRemindActivity activity, RemindRegister register){
		//构造
		this.activity = activity;
		this.register = register;
	}
	
	@Override
	public final void onResult(final String content) {
		DialogUtils.dismiss(HandleSafenessRemindActivity.getProgressDialog(activity));//关闭进度框；
		Logger2.info(getClass(), "content-->" + content);
		
		// Codes other than "0" and "1" leave the activity open with no message beyond the log
		// line.
		if (content.equals("0")) {
			//修改成功，给出提示
			ToastUtil.show(activity.getApplicationContext(), "修改成功",
					Toast.LENGTH_SHORT);
			
			//启动平安服务 
			SystemUtils.scheduleAlarms(activity, register);
			
			// Persists the same register object the alarms were just scheduled from.
			HandleSafenessRemindActivity.getHostApplication(activity).saveObject(RemindRegister.class, register);
			Intent intent2 = new Intent();
			activity.setResult(10, intent2);
			activity.finish();
	} 
	else if (content.equals("1")) {
		//异常
		ToastUtil.show(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
	} 
	
	}
	
	@Override
	public final void onError(Throwable e) {
		DialogUtils.dismiss(HandleSafenessRemindActivity.getProgressDialog(activity));//关闭进度框；
		ToastUtil.show(activity.getApplicationContext(), "访问错误，请重试", Toast.LENGTH_SHORT);
	}
}
