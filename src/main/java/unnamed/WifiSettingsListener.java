/*
 * Dialog button listener that starts the system Wi-Fi settings screen from InitService's
 * Application, whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.prinevel.accessplatform.service.InitService;

/**
 * 设置WIFI的点击监听器
 */
public final class WifiSettingsListener implements DialogInterface.OnClickListener {
    private InitService service;

    public WifiSettingsListener(InitService initService) {
        this.service = initService;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        intent.setFlags(268435456);
        this.service.getApplication().startActivity(intent);
    }
}
