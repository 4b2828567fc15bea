/*
 * Handles the login reply. It first closes the login progress dialog, then reports the outcome to
 * LoginActivity's handler as a message code, which LoginHandler2 acts on. Replies "1" and "2" are
 * status codes and are sent as messages 2 and 3. Any other reply is parsed as a JSON user object,
 * copied into a ConnectionConfig, saved to UserInfoStore and followed by message 0. A JSON error
 * sends message 1, and a network failure sends message 4.
 */
package unnamed;

import com.prinevel.wceplatform.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调类
 */
public final class LoginCallback extends HttpCallback {

    /**
     * LoginActivity对象
     */
    private LoginActivity loginActivity;

    /**
     * 初始化成员
     * 
     * @param context
     *            LoginActivity对象
     */
    public LoginCallback(final LoginActivity context) {
        super();
        this.loginActivity = context;
    }

    @Override
    public void onSuccess(final String content) {
        JSONObject obj;
        ConnectionConfig connectionConfig;
        if (LoginActivity.getDialog(loginActivity) != null) {
            LoginActivity.getDialog(loginActivity).dismiss();
        }
        DialogUtils.logInfo(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            LoginActivity.getHandler(loginActivity).sendEmptyMessage(2);
        } else if ("2".equals(content)) { 
            LoginActivity.getHandler(loginActivity).sendEmptyMessage(3);
        } else {
            try {
                obj = new JSONObject(content);
                connectionConfig = new ConnectionConfig();
                connectionConfig.setPort(obj.getInt("id"));
                connectionConfig.setHost(obj.getString("userName"));
                connectionConfig.setSsid(obj.getString("name"));
                connectionConfig.setGateway(obj.getString("registType"));
                connectionConfig.setMac(obj.getString("email"));
                connectionConfig.setIpAddress(obj.getString("telephone"));
                connectionConfig.setToken(obj.getString("schoolInfo"));
                connectionConfig.reset(obj.getString("createTime"));
                // The label of the school picked in the picker, whose position is kept through
                // setPageIndex, is the default value for setPanoramicUrl. A non-empty room
                // replaces it with the room's schoolName.
                connectionConfig.setPanoramicUrl(LoginActivity.getSchoolList(loginActivity)
                        							.get(LoginActivity.getPageIndex(loginActivity)).label);
                // The room field is read as a string and parsed again. An empty object such as {}
                // leaves the config marked offline with no room fields set.
                JSONObject roomObj = new JSONObject(obj.getString("room"));
                if (roomObj.length() > 0) {
	                connectionConfig.setOnline(true);
	                connectionConfig.setUserId(roomObj.getString("area"));
	                connectionConfig.setDeviceName(roomObj.getString("ridgepole"));
	                connectionConfig.setCameraUrl(roomObj.getString("roomNum"));
	                connectionConfig.setFrontCameraUrl(roomObj.getString("idType"));
	                connectionConfig.setPanoramicUrl(roomObj.getString("schoolName"));
	                connectionConfig.setRoomId(roomObj.getString("idNum"));
                } else {
                    connectionConfig.setOnline(false);
                }
                // The config is saved before message 0 is sent, so it is already in the store when
                // the handler acts on that message.
                UserInfoStore.getInstance().save(connectionConfig, ConnectionConfig.class);
                LoginActivity.getHandler(loginActivity).sendEmptyMessage(0);
            } catch (final JSONException e) {
                LoginActivity.getHandler(loginActivity).sendEmptyMessage(1);
                e.printStackTrace();
            } 
        }
    }

    @Override
    public void onFailure(final Throwable throwable) {
        if (LoginActivity.getDialog(loginActivity) != null) {
            LoginActivity.getDialog(loginActivity).dismiss();
        }
        LoginActivity.getHandler(loginActivity).sendEmptyMessage(4);
    }
}
