/*
 * Reports the outcome of submitting a reading. The progress dialog is closed first, and the
 * reply's status code then picks a toast. Codes "0" to "4" must match the whole reply. Code 5
 * comes as a comma-separated reply whose second part is the allowed day. Any other reply shows
 * nothing.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.RegistrationActivity;

/**
 * 提交读数回调类
 */
public final class SubmitCallback extends HttpCallback {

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
    public SubmitCallback(final RegistrationActivity context) {
        super();
        this.registrationActivity = context;
    }

    @Override
    public void onSuccess(final String content) {
        DialogUtils.logInfo(getClass(), "content-->" + content);
        if (RegistrationActivity.getProgressDialog(registrationActivity) != null) {
            RegistrationActivity.getProgressDialog(registrationActivity).dismiss();
        }
        if ("0".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT);
        } else if ("1".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(), "更新失败，请重试", Toast.LENGTH_SHORT);
        } else if ("3".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(), "保存失败,请重试", Toast.LENGTH_SHORT);
        } else if ("4".equals(content)) {
            ToastUtil.show2(registrationActivity.getApplicationContext(),
                    "上报读数时间还未设置，请联系管理员", Toast.LENGTH_SHORT);
        } else if ("5".equals(content.split(",")[0])) {
            // For a reply such as "5,20", the long toast says the reading can't be submitted
            // outside the reporting period and names 20 as the reporting day.
            ToastUtil.show2(registrationActivity.getApplicationContext(), "不是上报读数时间内，不能上报读数\n" +
                    "上报时间是" + content.split(",")[1] + "号", Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onFailure(final Throwable throwable) {
        if (RegistrationActivity.getProgressDialog(registrationActivity) != null) {
            RegistrationActivity.getProgressDialog(registrationActivity).dismiss();
        }
        // A network failure closes the dialog in the same way and shows a toast asking the user to
        // check the network settings.
        ToastUtil.show2(registrationActivity.getApplicationContext(), "网络异常，请检查网络配置", Toast.LENGTH_SHORT);
    }
}
