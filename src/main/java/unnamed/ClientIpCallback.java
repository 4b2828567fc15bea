/*
 * Handles the socket reply to the client IP command. Success forwards the raw response to the
 * InitService handler as message 1. Failure raises InitService's retry count and may post message
 * 2.
 */
package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.service.InitService;

final class ClientIpCallback implements SocketListener{
    private ClientIpTask owner;

    ClientIpCallback(ClientIpTask clientIpTask) {
        this.owner = clientIpTask;
    }

    @Override
    public final void onReceive(String response) {
        Logger.create("InitService", "initService show : 发送映射指令成功").info();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = response;
        InitService.getHandler(this.owner.service).sendMessage(msg);
    }

    @Override
    public final void onError(Throwable error) {
        Logger.create("InitService", "initService show : 发送映射指令失败").error();
        InitService initService = this.owner.service;
        int retryCount = InitService.getRetryCount(initService);
        InitService.setRetryCount(initService, retryCount + 1);
        // The count is compared before the increment, so message 2 is first possible when the
        // stored count was already 11, and it is possible again on each later failure.
        if (retryCount > 10) {
            User user = StorageManager.getInstance().getCurrentUser();
            // Message 2 is skipped when there is no current user or when InitService judges the
            // user's extra value to be a visitor.
            if (user != null && !InitService.isVisitor(this.owner.service, user.getExtra())) {
                Message msg = Message.obtain();
                msg.what = 2;
                InitService.getHandler(this.owner.service).sendMessage(msg);
            }
        }
    }
}
