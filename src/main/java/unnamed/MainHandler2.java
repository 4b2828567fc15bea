/*
 * Runs the main screen's reactions to the codes posted by the community and user-info callbacks.
 * The community codes close the progress dialog first and then show a reload prompt, a toast or
 * the community picker. Code 16 opens one of two repair platforms depending on the login mode, and
 * 20 loads a repair list.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinevel.wceplatform.activity.WcePlatformActivity;
import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: MainHandler2<br/>
 */
public final class MainHandler2 extends Handler {

    /**
     * 界面的消息标识
     */
    private static final int REFRESH_COMMUNITY_FAILED = 0x04;
    /**
     * Codes as sent by the callbacks: 2 list ready, 4 transport failure, 6 bad data, 8 server
     * error, 16 open repair, 18 user-info transport error, 20 total size ready.
     */
    private static final int REFRESH_COMMUNITY_SUCC = 0x02;
    private static final int REFRESH_COMMUNITY_ERROR = 0x06;
    private static final int REFRESH_COMMUNITY_SYSTEM_ERROR = 0x08;
    private static final int OPEN_REPAIRPLATFORM = 0x10;
    private static final int REFRESH_COMMUNITY_NET_ERROR = 0x12;
    private static final int LOAD_COMMUNITY_SUCC = 0x14;

    private MainActivity activity;

    public MainHandler2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_COMMUNITY_FAILED:
                DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
                activity.showReloadDialog();
                break;
            case REFRESH_COMMUNITY_ERROR:
                DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
                ToastUtil.show(activity.getApplicationContext(), "数据异常",
                        Toast.LENGTH_SHORT);
                break;
            case REFRESH_COMMUNITY_SUCC:
                // 刷新列表成功
                DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
                MainActivity.showCommunityPicker(activity);
                break;
            case REFRESH_COMMUNITY_SYSTEM_ERROR:
                DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
                ToastUtil.show(activity.getApplicationContext(), "系统异常",
                        Toast.LENGTH_SHORT);
                break;
            case OPEN_REPAIRPLATFORM:
                // Mode 2 opens the platform activity and mode 1 the maintenance main activity,
                // both with isPlugin true; any other mode opens nothing.
                if (MainActivity.getLoginMode(activity) == 2) {
                    Intent repairIntent = new Intent();
                    repairIntent.setClass(activity, WcePlatformActivity.class);
                    repairIntent.putExtra("isPlugin", true);
                    activity.startActivity(repairIntent);
                } else if (MainActivity.getLoginMode(activity) == 1) {
                    Intent repairIntent = new Intent();
                    repairIntent.setClass(activity, com.prinevel.maintenanceplatform.activity.MainActivity.class);
                    repairIntent.putExtra("isPlugin", true);
                    activity.startActivity(repairIntent);
                }
                break;
            // Unlike the community codes, this one leaves the progress dialog alone; the user-info
            // callback closes it before sending 18.
            case REFRESH_COMMUNITY_NET_ERROR:
                ToastUtil.show(activity.getApplicationContext(), "网络异常，请重试",
                        Toast.LENGTH_SHORT);
                break;
            case LOAD_COMMUNITY_SUCC:
                // arg1 is the position and arg2 the total size from the community callback; the 1
                // and true are fixed.
                activity.loadRepairList(msg.arg1, 1, msg.arg2, true);
                break;
            default:
                break;
        }
    }
}
