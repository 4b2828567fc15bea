/*
 * Handles the borrow request's reply for ScanResultActivity. On success it logs the body, parses
 * it as JSON, and logs the data field when state is "success". It then hides the borrow progress
 * and toasts the raw body. On failure it hides the same progress and toasts a fixed failure text.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.ScanResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScanResultCallback extends ResponseCallback {
    private ScanResultActivity activity;

    public ScanResultCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String content) {
        Logger2.info(getClass(), "content-->" + content);
        // Parsing only feeds logging: a JSON error is printed, and the progress view is hidden and
        // the toast shown regardless.
        try {
            JSONObject obj = new JSONObject(content);
            if ("success".equals(SystemUtils.optJsonString(obj, "state"))) {
                String data = SystemUtils.optJsonString(obj, "data");
                Logger2.info(getClass(), "data-->" + data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ScanResultActivity.getBorrowProgress(activity).setVisibility(View.GONE);
        ToastUtil.show(activity.getApplicationContext(), content, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onFailure(Throwable error) {
        ScanResultActivity.getBorrowProgress(activity).setVisibility(View.GONE);
        ToastUtil.show(activity.getApplicationContext(), "访问失败", Toast.LENGTH_SHORT);
    }
}
