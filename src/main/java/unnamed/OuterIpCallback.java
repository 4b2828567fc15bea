/*
 * Handles the socket reply to the outdoor IP query. Success forwards the raw response to the
 * InitService handler as message 6. Failure raises InitService's tick count and may post message
 * 7.
 */
package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.service.InitService;

final class OuterIpCallback implements SocketListener{
    private OuterIpTask owner;

    OuterIpCallback(OuterIpTask outerIpTask) {
        this.owner = outerIpTask;
    }

    @Override
    public final void onReceive(String response) {
        Logger.create("InitService", "initService--->发送获取室外机IP指令成功").info();
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = response;
        InitService.getHandler(this.owner.service).sendMessage(msg);
    }

    @Override
    public final void onError(Throwable error) {
        Logger.create("InitService", "initService--->发送获取室外机IP指令失败" + InitService.getRetryCount(this.owner.service)).warn();
        InitService initService = this.owner.service;
        int tickCount = InitService.getTickCount(initService);
        InitService.setTickCount(initService, tickCount + 1);
        // The count is compared before the increment, so message 7 is sent once the stored tick
        // count exceeds 10, and again on each later failure.
        if (tickCount > 10) {
            Message msg = Message.obtain();
            msg.what = 7;
            InitService.getHandler(this.owner.service).sendMessage(msg);
        }
    }
}
