/*
 * Timer task that, on each run, sends a command built from the current AppConfig.clientIp over a
 * new SocketClient and passes the outcome to ClientIpCallback.
 */
package unnamed;

import com.prinevel.accessplatform.service.InitService;

import java.util.TimerTask;

/**
 * 发送客户端IP的Task，指令以"4"开头
 */
public final class ClientIpTask extends TimerTask {
    InitService service;

    private ClientIpTask(InitService initService) {
        this.service = initService;
    }

    public ClientIpTask(InitService initService, byte b) {
        this(initService);
    }

    @Override
    public final void run() {
        new SocketClient().connect("4,client ip:" + AppConfig.clientIp, new ClientIpCallback(this));
    }
}
