/*
 * Routes startup when any message arrives, regardless of its content. A first install opens
 * GuideActivity for a result with request code 293. Otherwise, a successful tryAutoLogin marks the
 * app online and opens the main screen, and a failed one launches login.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenlevel.smarthomehelper.activity.GuideActivity;
import com.fenlevel.smarthomehelper.activity.InitActivity;

public final class InitActivityHandler extends Handler {

    private InitActivity activity;

    public InitActivityHandler(InitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 首次安装启动引导页
        if (InitActivity.isFirstInstall(activity)) {
            // 启动引导页
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivityForResult(intent, 293);
        } else {
            if (activity.tryAutoLogin()) {// 自动登录成功
                // The online flag is set before openMain, so the main screen starts in the online
                // state.
                InitActivity.getAppInstance(activity).setNetworkOnline(true);
                activity.openMain(false);
            } else {
                InitActivity.launchLogin(activity);
            }
        }
    }
}
