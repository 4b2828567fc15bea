/*
 * Runnable that shows a toast of the helper's host and port, joined by a comma, using
 * MonitorService's application context. It reads both values when it runs.
 */
package unnamed;

import com.prinevel.accessplatform.service.MonitorService;

/**
 * 监控的通知任务
 */
public final class MonitorNotifyTask implements Runnable {
    private final WifiInfoHelper helper;
    private MonitorService service;

    public MonitorNotifyTask(MonitorService monitorService, WifiInfoHelper wifiInfoHelper) {
        this.service = monitorService;
        this.helper = wifiInfoHelper;
    }

    @Override
    public final void run() {
        ToastUtil2.makeText(this.service.getApplicationContext(), new StringBuilder(String.valueOf(this.helper.host)).append(",").append(this.helper.port).toString()).show();
    }
}
