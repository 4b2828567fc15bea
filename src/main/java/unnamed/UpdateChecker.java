/*
 * Holds the state shared across the app update flow and starts it. checkUpdate reads the installed
 * version code and asks the version URL about the apk. UpdateVersionCallback then prompts the
 * user, and UpdateConfirmListener opens the progress dialog and starts ApkDownloadThread2. The
 * thread fills installDir, apkFileName and progress and signals handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.ProgressBar;

public final class UpdateChecker {
    Context context;
    String installDir;
    String apkFileName;
    ProgressBar progressBar;
    int progress;
    /**
     * Set by the cancel button on the UI thread and read by the download thread after each chunk.
     */
    boolean cancelled = false;
    AlertDialog progressDialog;
    @SuppressLint("HandlerLeak")
    Handler handler = new UpdateHandler(this);

    public UpdateChecker(Context context) {
        super();
        this.context = context;
    }

    private static int getVersionCode(Context context) {
        // Stays 0 when the package is not found, so any server version above 0 triggers the
        // prompt.
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo("com.fenlevel.smarthomehelper", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public final void checkUpdate() {
        int currentVersion = getVersionCode(context);
        HttpClient client = new HttpClient();
        RequestParams params = new RequestParams();
        params.put("fileName", "SmartHomeHelper.apk");
        client.get(ServerUrls2.getDownloadVersionUrl(), params, new UpdateVersionCallback(this, currentVersion));
    }
}
