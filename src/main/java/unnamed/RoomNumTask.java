/*
 * Timer task that sends the fixed room number query over a new SocketClient on each run and passes
 * the outcome to RoomNumCallback.
 */
package unnamed;

import com.prinevel.accessplatform.service.InitService;

import java.util.TimerTask;

/**
 * 房间号读取的Task，指令以"7"开头
 */
public final class RoomNumTask extends TimerTask {
    InitService service;

    private RoomNumTask(InitService initService) {
        this.service = initService;
    }

    public RoomNumTask(InitService initService, byte b) {
        this(initService);
    }

    @Override
    public final void run() {
        new SocketClient().connect("7,get the room num." , new RoomNumCallback(this));
    }
}
