/*
 * Reports the outcome of a Wi-Fi connect attempt from the scan result screen: it hides the
 * activity's Wi-Fi progress and toasts the flag and code, e.g. "isConnect=false 3".
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.ScanResultActivity;

/**
 * 扫码结果wifi连接监听
 */
public final class ScanResultConnectListener implements WifiConnectListener {

    private ScanResultActivity activity;

    public ScanResultConnectListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnectResult(boolean isConnectSuc, int errorCode) {
        // 隐藏progress
        ScanResultActivity.getWifiProgress(activity).setVisibility(View.GONE);

        ToastUtil.show(activity.getApplicationContext(), "isConnect=" + isConnectSuc + " "
                + errorCode, Toast.LENGTH_SHORT);
    }

}
