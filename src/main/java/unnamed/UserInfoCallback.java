/*
 * Handles the user-info reply after a community is picked. The progress dialog closes first, and
 * "1" or "2" only show toasts. Otherwise the reply is parsed and, depending on the login mode,
 * stored through the main screen as a connection config in mode 2 or a user info record in mode 1;
 * then code 16 asks the main handler to open the repair platform. Parse failures show a toast and
 * transport errors send 18.
 */
package unnamed;

import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: UserInfoCallback<br/>
 */
public final class UserInfoCallback extends ResponseCallback {

    private MainActivity activity;

    public UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
        Logger2.log(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            // 系统异常
            ToastUtil.show(activity.getApplicationContext(), "系统异常",
                    Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            // 尚未开通报修功能
            ToastUtil.show(activity.getApplicationContext(), "尚未开通报修功能",
                    Toast.LENGTH_SHORT);
        } else {
            try {
                // 保存登录的用户信息
                JSONObject jsonObject = new JSONObject(content);
                // Any mode other than 1 or 2 stores nothing but still sends 16.
                if (MainActivity.getLoginMode(activity) == 2) {
                    // Each setter takes the reply key named beside it; keep both sides in step
                    // when either changes.
                    ConnectionConfig map = new ConnectionConfig();
                    map.setPort(jsonObject.getInt("id"));
                    map.setHost(jsonObject.getString("userName"));
                    map.setDeviceName(jsonObject.getString("name"));
                    map.setSsid(jsonObject.getString("registType"));
                    map.setMac(jsonObject.getString("email"));
                    map.setIpAddress(jsonObject.getString("telephone"));
                    map.setGateway(jsonObject.getString("schoolInfo"));
                    map.reset(jsonObject.getString("createTime"));
                    // The first user id is the name of the community at the selected index, so
                    // that index must still be in range of the shared list.
                    map.setUserId(((CodeMessage) MainActivity.getCommunities(activity).get(MainActivity.getSelectedIndex(activity))).message);
                    // room holds a JSON object encoded as a string; an empty object marks the
                    // config offline and leaves the fields below unset.
                    JSONObject json = new JSONObject(jsonObject.getString("room"));
                    if(json.length() > 0) {
                        map.setOnline(true);
                        map.setCameraUrl(json.getString("area"));
                        map.setFrontCameraUrl(json.getString("ridgepole"));
                        map.setPanoramicUrl(json.getString("roomNum"));
                        map.setRoomId(json.getString("idType"));
                        // This replaces the user id taken from the community name above.
                        map.setUserId(json.getString("schoolName"));
                        map.setToken(json.getString("idNum"));
                    } else {
                        map.setOnline(false);
                    }
                    MainActivity.saveEntity(activity, map, ConnectionConfig.class);
                } else if (MainActivity.getLoginMode(activity) == 1) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(jsonObject.getInt("id"));
                    userInfo.setName(jsonObject.getString("userName"));
                    userInfo.setEmail(jsonObject.getString("email"));
                    userInfo.setTelephone(jsonObject.getString("name"));
                    userInfo.setArea(jsonObject.getString("registType"));
                    // The email key is read twice here, once for email and once for community.
                    userInfo.setCommunity(jsonObject.getString("email"));
                    userInfo.setAddress(jsonObject.getString("telephone"));
                    userInfo.setRole(jsonObject.getString("communityId"));
                    userInfo.setAvatar(jsonObject.getString("communityName"));
                    userInfo.setExtra(jsonObject.getString("createTime"));
                    MainActivity.saveEntity(activity, userInfo, UserInfo.class);
                }
                // 16 is the main handler's open-repair code; it is sent only when parsing
                // succeeds.
                MainActivity.getHandler(activity).sendEmptyMessage(16);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(activity.getApplicationContext(), "系统异常",
                        Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
        // 18 makes the main handler show a retry toast.
        MainActivity.getHandler(activity).sendEmptyMessage(18);
    }
}
