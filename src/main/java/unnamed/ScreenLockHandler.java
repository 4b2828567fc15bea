/*
 * Handler that launches the video player through ScreenAndLockService on every message, whatever
 * its what code or contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.service.ScreenAndLockService;

public final class ScreenLockHandler extends Handler {
    private ScreenAndLockService service;

    public ScreenLockHandler(ScreenAndLockService screenAndLockService) {
        this.service = screenAndLockService;
    }

    @Override
    public final void handleMessage(Message msg) {
        ScreenAndLockService.launchVideoPlayer(this.service);
    }
}
