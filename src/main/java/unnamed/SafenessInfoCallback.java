/*
 * Handles the server reply that fetches this phone's remind registration. After closing the
 * dialog, codes "1" and "2" only toast; any other body is parsed as a JSON object whose fields are
 * copied one by one into the activity's shared bell register, which is then saved and logged. If
 * its state is "1" the alarms are scheduled and the remind screen is opened, otherwise a
 * not-enabled toast is shown.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.safenessbell.HandleSafenessRemindActivity;
import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SafenessInfoCallback extends HttpCallback {

	private SafenessBellActivity activity;

	public SafenessInfoCallback(SafenessBellActivity activity) {
		// 构造
		this.activity = activity;
	}

	@Override
	public final void onResult(final String content) {
		DialogUtils.dismiss(SafenessBellActivity.getProgressDialog(activity));// 关闭进度框；
		Logger2.info(getClass(), "content-->" + content);
		
		if (content.equals("1")) {
			ToastUtil.show(activity.getApplicationContext(), "系统异常，请重试",	Toast.LENGTH_SHORT);
		
		} else if (content.equals("2")) {
			ToastUtil.show(activity.getApplicationContext(), "该手机还未设置启用或停用的提醒注册信息",	Toast.LENGTH_LONG);
		
		} else {//返回信息
			JSONObject msg = null;
			try {
				// A body that is not JSON, or lacks any key read below, throws JSONException; the
				// stack trace is printed and the remaining steps, the save included, are skipped,
				// while setters already run keep their new values.
				msg = new JSONObject(content);
				
				// getInt needs "id" to be a number or numeric text; every other key is read as a
				// string.
				SafenessBellActivity.getBell(activity).setRid(msg.getInt("id"));
				SafenessBellActivity.getBell(activity).setName(msg.getString("name"));
				SafenessBellActivity.getBell(activity).setBirthday(msg.getString("birthday"));
				SafenessBellActivity.getBell(activity).setSex(msg.getString("sex"));
				SafenessBellActivity.getBell(activity).setRegisterPhone(msg.getString("registerPhone"));
				SafenessBellActivity.getBell(activity).setSerial(msg.getString("serial"));
				SafenessBellActivity.getBell(activity).setTelephone(msg.getString("telephone"));
				SafenessBellActivity.getBell(activity).setIllRecord(msg.getString("illRecord"));
				SafenessBellActivity.getBell(activity).setAreaName(msg.getString("areaName"));
				SafenessBellActivity.getBell(activity).setRidgepoleName(msg.getString("ridgepoleName"));
				SafenessBellActivity.getBell(activity).setRoom(msg.getString("room"));
				SafenessBellActivity.getBell(activity).setTime1(msg.getString("time1"));
				SafenessBellActivity.getBell(activity).setTime2(msg.getString("time2"));
				SafenessBellActivity.getBell(activity).setTime3(msg.getString("time3"));
				SafenessBellActivity.getBell(activity).setCreateTime(msg.getString("createTime"));
				SafenessBellActivity.getBell(activity).setUser(msg.getString("user"));
				SafenessBellActivity.getBell(activity).setState(msg.getString("state"));
				
				//保存提醒注册信息
				SafenessBellActivity.getAppInstance(activity).saveObject(RemindRegister.class, SafenessBellActivity.getBell(activity));
				Logger2.info(getClass(),  SafenessBellActivity.getBell(activity).toString());
				
				// state was just copied from the JSON, so this tests the server's value; "1"
				// enables the alarms.
				if(SafenessBellActivity.getBell(activity).getState().equals("1")){
					SystemUtils.scheduleAlarms(activity, SafenessBellActivity.getBell(activity));
					
					//平安铃
					Intent intent1 = new Intent(activity, HandleSafenessRemindActivity.class);
					
					// Opened on top of the bell screen, which is not finished.
					activity.startActivity(intent1);
				}else{
					ToastUtil.show(activity.getApplicationContext(), "平安钟尚未启用",	Toast.LENGTH_LONG);
				}
			
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
	}

	@Override
	public final void onError(Throwable e) {
		DialogUtils.dismiss(SafenessBellActivity.getProgressDialog(activity));// 关闭进度框；
		ToastUtil.show(activity.getApplicationContext(), "访问错误，请重试",	Toast.LENGTH_SHORT);
	}
}
