/*
 * Fills the registration form with the previous reading returned by the server, and closes the
 * progress dialog first in every outcome. Reply "1" changes nothing else. Reply "2" hides the
 * form's scroll view and shows the hint view. Any other reply must be a JSON array; its first
 * element becomes the activity's previous record and is shown in the up-reading and register-time
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.prinevel.wceplatform.activity.RegistrationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取上月读数回调类
 */
public final class ReadingInfoCallback extends HttpCallback {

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
    public ReadingInfoCallback(final RegistrationActivity context) {
        super();
        this.registrationActivity = context;
    }

    @Override
    public void onSuccess(final String content) {
        JSONArray array;
        JSONObject obj;
        if (RegistrationActivity.getProgressDialog(registrationActivity) != null) {
            RegistrationActivity.getProgressDialog(registrationActivity).dismiss();
        }
        DialogUtils.logInfo(getClass(), "content-->" + content);
        if ("1".equals(content)) {

        } else if ("2".equals(content)) {
            RegistrationActivity.getHintView(registrationActivity).setVisibility(View.VISIBLE);
            RegistrationActivity.getScrollView(registrationActivity).setVisibility(View.GONE);
        } else {
            try {
                array = new JSONArray(content);
                obj = array.getJSONObject(0);
                // A fresh ListItem replaces any earlier record. Its count starts at -1 and keeps
                // that value when the id is empty.
                RegistrationActivity.setPreviousRecord(registrationActivity, new ListItem());
                RegistrationActivity.getPreviousRecord(registrationActivity).count = -1;
                String checked = obj.getString("id");
                // With a non-empty id, the id's number becomes count, readNum goes into extra and
                // the reading edit box, and image goes into hint. For example, id "17" gives count
                // 17, while id "" skips all of this and leaves count at -1.
                if (checked != null && !"".equals(checked)) {
                    RegistrationActivity.getPreviousRecord(registrationActivity).count = Integer.valueOf(checked);
                    RegistrationActivity.getPreviousRecord(registrationActivity).extra = obj.getString("readNum");
                    RegistrationActivity.getPreviousRecord(registrationActivity).hint = obj.getString("image");
                    RegistrationActivity.getReadNumEdit(registrationActivity).setText(
                            RegistrationActivity.getPreviousRecord(registrationActivity).extra);
                    registrationActivity.getHelper();
                }
                // These two fields are set and shown whether or not an id was present.
                RegistrationActivity.getPreviousRecord(registrationActivity).value = obj.getString("upReadNum");
                RegistrationActivity.getPreviousRecord(registrationActivity).label = obj.getString("registerTime");
                RegistrationActivity.getUpReadNumView(registrationActivity).setText(
                        RegistrationActivity.getPreviousRecord(registrationActivity).value);
                RegistrationActivity.getRegisterTimeView(registrationActivity).setText(
                        RegistrationActivity.getPreviousRecord(registrationActivity).label);

            } catch (final JSONException e) {
                // A parse error is printed and reported to the user, and fields set before it stay set.
                e.printStackTrace();
                ToastUtil.show2(registrationActivity.getApplicationContext(), "系统异常",
                        Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onFailure(final Throwable throwable) {
        // On a network failure only the dialog is closed and a toast is shown; the form is left as
        // it was.
        if (RegistrationActivity.getProgressDialog(registrationActivity) != null) {
            RegistrationActivity.getProgressDialog(registrationActivity).dismiss();
        }
        ToastUtil.show2(registrationActivity.getApplicationContext(), "访问网络失败，请检查网络配置",
                Toast.LENGTH_SHORT);
    }
}
