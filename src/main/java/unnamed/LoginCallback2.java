/*
 * Handles the login request's reply for the login screen. The bare replies "1", "2" and "3" and
 * any transport error become handler messages 1 to 4, and a parse failure also becomes 1. Any
 * other reply is parsed into a user, saved through the application instance along with an optional
 * alarm registration, and then the application is marked online in mode 2 and the screen finishes
 * with result 1.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName:LoginCallback2.java <br/>
 *User登录的回调
 */
public final class LoginCallback2 extends ResponseCallback {

    private LoginActivity activity;

    public LoginCallback2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        // The progress dialog is closed before any branch, so every outcome leaves it hidden.
        DialogUtils.dismissDialog(LoginActivity.getProgressDialog(activity));
        // One message is obtained up front and only its what code differs per branch; on success
        // it is never sent.
        Message msg = LoginActivity.getHandler(activity).obtainMessage();
        Logger2.log("LoginActivity", content);
        if ("1".equals(content)) {
            // 系统异常
            msg.what = 0x01;
            LoginActivity.getHandler(activity).sendMessage(msg);
        } else if ("2".equals(content)) {
            // 登录信息错误
            msg.what = 0x02;
            LoginActivity.getHandler(activity).sendMessage(msg);
        } else if ("3".equals(content)) {
            // 该用户被屏蔽
            msg.what = 0x03;
            LoginActivity.getHandler(activity).sendMessage(msg);
        } else {
            try {
                // 登录成功
                JSONObject jsonObject = new JSONObject(content);
                User user = new User();
                user.setUid(jsonObject.getInt("id"));
                user.setUserName(jsonObject.getString("userName"));
                user.setName(jsonObject.getString("name"));
                user.setRegistType(jsonObject.getString("registType"));
                user.setEmail(jsonObject.getString("email"));
                user.setTelephone(jsonObject.getString("telephone"));
                user.setCreateTime(jsonObject.getString("createTime"));
                // The password comes from the screen, not the reply, so the saved user keeps what
                // was typed.
                user.setPassword(LoginActivity.getPassword(activity));
                user.setExtra("user");
                user.setFlag(jsonObject.getString("flag"));
                // The user, community, community name and RTSP fields are read only when flag is
                // "0"; a missing key in this block throws and is reported as message 1.
                if ("0".equals(jsonObject.getString("flag"))) {
                    user.setUser(jsonObject.getString("user"));
                    user.setCommunity(jsonObject.getString("community"));
                    user.setCommunityName(jsonObject.getString("communityName"));
                    user.setRtspStrMap(jsonObject.getString("rtspStr"));
                }
                //报警信息注册JOSN数据中serial不为空说明用户已经绑定了设备
                if(!jsonObject.isNull("serial")) {
                    String serial = jsonObject.getString("serial");
                    // A present but blank serial is treated like a missing one: nothing is saved
                    // and setAuthenticated is not called.
                    if(!DialogUtils.isBlank(serial)) {
                        //将用户是否绑定过设备报警信息注册设备标记为true
                        user.setAuthenticated(true);
                        //保存报警信息注册的数据
                        RemindRegister registration = new RemindRegister();
                        registration.setSerial(serial);
                        registration.setTime1(jsonObject.getString("time1"));
                        registration.setTime2(jsonObject.getString("time2"));
                        registration.setTime3(jsonObject.getString("time3"));
                        registration.setName(jsonObject.getString("remindName"));
                        registration.setAreaName(jsonObject.getString("areaName"));
                        registration.setRidgepoleName(jsonObject.getString("ridgepoleName"));
                        registration.setRoom(jsonObject.getString("room"));
                        registration.setState(jsonObject.getString("state"));
                        LoginActivity.getAppInstance(activity).saveObject(RemindRegister.class, registration);
                        Logger2.log(getClass(), registration.toString());
                        // Alarms are scheduled only when state is "1"; any other state saves the
                        // registration without scheduling.
                        if(registration.getState().equals("1")) {
                        	SystemUtils.scheduleAlarms(activity, registration);
                        }
                    }
                }
                Logger2.log(getClass(), user.toString());
                // 如果该复选框被选中，那么就记住密码下次自动登录
                if (LoginActivity.getKeepPasswordBox(activity).isChecked()) {
                    // The checked box maps to 0 and the unchecked box to 1.
                    user.setAutoLogin(0);
                } else {
                    user.setAutoLogin(1);
                }
                LoginActivity.getAppInstance(activity).saveObject(User.class, user);
                ToastUtil.show(activity.getApplicationContext(), "登录成功",
                        Toast.LENGTH_SHORT);
                // Online status and mode are set only after the user is saved; the visitor path
                // uses mode 1 instead of 2.
                LoginActivity.getAppInstance(activity).setNetworkOnline(true);
                LoginActivity.getAppInstance(activity).setMode(2);
                // Result code 1 marks this path; the logout listener returns 2 and the visitor
                // listener 3, each also finishing the screen.
                activity.setResult(1, null);
                activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 0x01;
                LoginActivity.getHandler(activity).sendMessage(msg);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger2.log("LoginActivity", "----error----");
        DialogUtils.dismissDialog(LoginActivity.getProgressDialog(activity));
        Message msg = LoginActivity.getHandler(activity).obtainMessage();
        // Transport errors become message 4, which the login handler shows as a network error.
        msg.what = 0x04;
        LoginActivity.getHandler(activity).sendMessage(msg);
    }
}
