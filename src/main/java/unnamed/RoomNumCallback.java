/*
 * Handles the socket reply to the room number query. Success forwards the raw response to the
 * InitService handler as message 8. Failure raises InitService's elapsed tick count and may post
 * message 9.
 */
package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.service.InitService;

final class RoomNumCallback implements SocketListener{
    private RoomNumTask owner;

    RoomNumCallback(RoomNumTask roomNumTask) {
        this.owner = roomNumTask;
    }

    @Override
    public final void onReceive(String response) {
        Logger.create("InitService", "initService--->获取房间号成功").info();
        Message msg = Message.obtain();
        msg.what = 8;
        msg.obj = response;
        InitService.getHandler(this.owner.service).sendMessage(msg);
    }

    @Override
    public final void onError(Throwable error) {
        Logger.create("InitService", "initService--->获取房间号失败" + InitService.getElapsedTicks(this.owner.service)).error();
        InitService initService = this.owner.service;
        int elapsedTicks = InitService.getElapsedTicks(initService);
        InitService.setElapsedTicks(initService, elapsedTicks + 1);
        // The count is compared before the increment, so message 9 is sent once the stored count
        // exceeds 10, and again on each later failure.
        if (elapsedTicks > 10) {
            Message msg = Message.obtain();
            msg.what = 9;
            InitService.getHandler(this.owner.service).sendMessage(msg);
        }
    }
}
