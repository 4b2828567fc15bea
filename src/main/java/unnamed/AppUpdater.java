/*
 * Holds the state of an app update flow that is bound to a Context: the update dialog, a cancel
 * flag, download progress, a save path and a handler that is given this instance. The static
 * getVersionCode reads the installed versionCode of one fixed package name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.ProgressBar;

public final class AppUpdater {

    String versionInfo;
    boolean cancelled = false;
    AlertDialog updateDialog;
    @SuppressLint("HandlerLeak")
    Handler handler = new UpdateHandler(this);

    ProgressBar progressBar;
    int currentProgress;
    String savePath;

    public Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.fenlevel.repairhelper", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If that package is not installed, the lookup throws, the trace is printed and 0 is
            // returned, so any positive server version counts as newer.
            e.printStackTrace();
        }
        return versionCode;
    }

}
