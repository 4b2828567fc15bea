/*
 * Timer task that sends the fixed outdoor IP query over a new SocketClient on each run and passes
 * the outcome to OuterIpCallback.
 */
package unnamed;

import com.prinevel.accessplatform.service.InitService;

import java.util.TimerTask;

/**
 * 室外机IP获取任务，指令以"5"开头
 */
public final class OuterIpTask extends TimerTask {
    InitService service;

    private OuterIpTask(InitService initService) {
        this.service = initService;
    }

    public OuterIpTask(InitService initService, byte b) {
        this(initService);
    }

    @Override
    public final void run() {
        new SocketClient().connect("5,get out machine ip." , new OuterIpCallback(this));
    }
}
