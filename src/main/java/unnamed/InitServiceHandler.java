/*
 * Applies results that the InitService socket callbacks post, running on this handler's thread.
 * Codes 1 and 2 carry the client IP command's success and failure, and 3 shows the same alert as
 * 2. Codes 6 and 7 cover the outdoor IP query, and 8 and 9 cover the room number query. Each case
 * first cancels the matching timer so its polling task stops. Success cases store results in
 * AppConfig, and case 1 then starts the outdoor IP fetch, the poll timer and MonitorService.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinevel.accessplatform.service.InitService;
import com.prinevel.accessplatform.service.MonitorService;

/**
 * 实现初始的Service的Handler
 */
public final class InitServiceHandler extends Handler {
    private InitService service;

    public InitServiceHandler(InitService initService) {
        this.service = initService;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (InitService.getMapTimer(this.service) != null) {
                    InitService.getMapTimer(this.service).cancel();
                }
                // 端口由客户端IP最后一段计算得出
                AppConfig.port = Integer.valueOf(AppConfig.clientIp.substring(AppConfig.clientIp.lastIndexOf(".") + 1, AppConfig.clientIp.length())).intValue() * 2 + 6000;
                Toast.makeText(service.getApplicationContext(), "初始获取端口是:" + AppConfig.port, Toast.LENGTH_SHORT).show();
                service.startIpFetch();
                InitService.restartPollTimer(service);
                Intent intent = new Intent(this.service.getApplicationContext(), MonitorService.class);
                this.service.getApplicationContext().startService(intent);
            }
            break;
            case 2: {
                if (InitService.getMapTimer(this.service) != null) {
                    InitService.getMapTimer(this.service).cancel();
                }
                InitService.showWifiAlert(this.service);
            }
            break;
            case 3: {
                if (InitService.getMapTimer(this.service) != null) {
                    InitService.getMapTimer(this.service).cancel();
                }
                InitService.showWifiAlert(this.service);
            }
            break;
            case 6: {
                if (InitService.getIpTimer(this.service) != null) {
                    InitService.getIpTimer(this.service).cancel();
                }
                String response = (String) msg.obj;
                AppConfig.outdoorIp = response.substring(response.indexOf(":") + 1, response.length());
            }
            break;
            case 7: {
                if (InitService.getIpTimer(this.service) != null) {
                    InitService.getIpTimer(this.service).cancel();
                }
            }
            break;
            case 8: {
                if (InitService.getPollTimer(this.service) != null) {
                    InitService.getPollTimer(this.service).cancel();
                }
                String response = (String) msg.obj;
                String roomNum = response.substring(response.indexOf(":") + 1, response.length());
                // Values shorter than four characters get one leading zero, so 305 becomes 0305
                // and 5 becomes 05.
                AppConfig.roomNum = roomNum.length() < 4 ? "0" + roomNum : roomNum;
            }
            break;
            case 9: {
                if (InitService.getPollTimer(this.service) != null) {
                    InitService.getPollTimer(this.service).cancel();
                }
            }
            break;
        }
    }
}
