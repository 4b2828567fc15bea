/*
 * Handles messages for the start-up screen. Message 0 opens LoginActivity and finishes
 * InitActivity, so Back does not return to the start-up screen. Every other message code is
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prinevel.wceplatform.activity.InitActivity;
import com.prinevel.wceplatform.activity.LoginActivity;

/**
 * 初始化消息处理Handler
 */
public final class InitHandler extends Handler {

    /**
     * InitActivity对象
     */
    private InitActivity initActivity;

    /**
     * 初始化成员字段
     * 
     * @param context
     *            InitActivity对象
     */
    public InitHandler(final InitActivity context) {
        this.initActivity = context;
    }

    @Override
    public void handleMessage(final Message msg) {
        Intent intent = null;
        switch (msg.what) {
        case 0: // 跳转到登录界面
            // The intent is built with the application context, but startActivity is still called
            // on the activity itself.
            intent = new Intent(initActivity.getApplicationContext(), LoginActivity.class);
            initActivity.startActivity(intent);
            initActivity.finish();
            break;
        default:
            break;
        }
    }
    
}
