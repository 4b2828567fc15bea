/*
 * Shows the user's house details on the registration screen. Reply "1" only shows a toast. Reply
 * "2" shows that the user hasn't passed personal-information authentication, marks the in-memory
 * user info offline and opens the certification dialog. Any other reply is a JSON array whose
 * first element fills six text views.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.RegistrationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息回调类
 */
public final class RegistrationInfoCallback extends HttpCallback {

    /**
     * RegistrationActivity对象
     */
    private RegistrationActivity registrationActivity;

    /**
     * 构造函数
     * 
     * @param context
     *            RegistrationActivity对象
     */
    public RegistrationInfoCallback(final RegistrationActivity context) {
        super();
        this.registrationActivity = context;
    }

    @Override
    public void onSuccess(final String content) {
        JSONObject returnObj;
        ConnectionConfig config;
        DialogUtils.logInfo(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(), "用户未进行个人信息认证", Toast.LENGTH_SHORT);
            // This change is made only on the activity's user info and is not saved to
            // UserInfoStore here.
            RegistrationActivity.getUserInfo(registrationActivity).setOnline(false);
            registrationActivity.showCertificationDialog(registrationActivity);
        } else {
            try {
                returnObj = new JSONArray(content).getJSONObject(0);
                RegistrationActivity.getAreaView(registrationActivity).setText(returnObj.getString("area"));
                RegistrationActivity.getRidgepoleView(registrationActivity).setText(returnObj.getString("ridgepole"));
                RegistrationActivity.getRoomNumView(registrationActivity).setText(returnObj.getString("roomNum"));
                RegistrationActivity.getHouseOwnerView(registrationActivity).setText(returnObj.getString("houseOwner"));
                RegistrationActivity.getIdTypeView(registrationActivity).setText(returnObj.getString("idType"));
                RegistrationActivity.getIdNumView(registrationActivity).setText(returnObj.getString("idNum"));
                // The config saved here is the activity's existing user info; none of the values
                // just shown are copied into it.
                config = RegistrationActivity.getUserInfo(registrationActivity);
                UserInfoStore.getInstance().save(config, ConnectionConfig.class);
            } catch (final JSONException e) {
                // A parse error is only printed, and views filled before the bad key keep their
                // new text.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final Throwable throwable) {
        throwable.printStackTrace();
    }

}
