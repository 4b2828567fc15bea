/*
 * Handles the server reply to a new remind registration. It always closes the progress dialog and
 * logs the body first; on "0" it marks the user session authenticated, saves that session and
 * installs it in the host application, saves the register and finishes with result 10. Codes "1",
 * "2" and "3" each only show a matching toast, and any other reply leaves the screen unchanged.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.safenessbell.HandleSafenessRemindActivity;

public final class RemindRegisterCallback extends HttpCallback {

	private HandleSafenessRemindActivity activity;
	private final RemindRegister register;
	
	public RemindRegisterCallback(HandleSafenessRemindActivity activity, RemindRegister register){
		//构造
		this.activity = activity;
		this.register = register;
	}
	@Override
	public final void onResult(final String content) {
		DialogUtils.dismiss(HandleSafenessRemindActivity.getProgressDialog(activity));//关闭进度框；
		Logger2.info(getClass(), "content-->" + content);
		
		if (content.equals("0")) {
			ToastUtil.show(activity.getApplicationContext(), "提醒注册成功，等待后台审核处理后启用",
					Toast.LENGTH_SHORT);
			
			// The flag is set before saving so the persisted User and the session handed to the
			// application both carry it.
			HandleSafenessRemindActivity.getUserSession(activity).setAuthenticated(true);
			HandleSafenessRemindActivity.getHostApplication(activity).saveObject(User.class, HandleSafenessRemindActivity.getUserSession(activity));
			HandleSafenessRemindActivity.getHostApplication(activity).setUserSession(HandleSafenessRemindActivity.getUserSession(activity));
			//保存提醒注册信息
			HandleSafenessRemindActivity.getHostApplication(activity).saveObject(RemindRegister.class, register);
			
			Intent intent2 = new Intent();
			activity.setResult(10, intent2);
			activity.finish();
	} else if (content.equals("1")) {
		//异常
		ToastUtil.show(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
	} 
	else if(content.equals("2")){
			//查询不到开卡用户信息
			ToastUtil.show(activity.getApplicationContext(), "未能找到开卡账户的信息", Toast.LENGTH_SHORT);
		
	} else if(content.equals("3")){
			//该设备已注册，不需再注册
			ToastUtil.show(activity.getApplicationContext(), "该设备已注册", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public final void onError(Throwable e) {
		DialogUtils.dismiss(HandleSafenessRemindActivity.getProgressDialog(activity));//关闭进度框；
		ToastUtil.show(activity.getApplicationContext(), "访问错误，请重试", Toast.LENGTH_SHORT);
	}
}
