/*
 * Compares the server's version reply with the installed version code and prompts for an update
 * only when the server number is larger. Blank replies are ignored, and replies that fail to parse
 * as a float are logged and dropped. Request failures are only logged.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;

import com.fenlevel.smarthomehelper.R;

final class UpdateVersionCallback extends ResponseCallback {

    private UpdateChecker updater;

    private final int currentVersionCode;

    UpdateVersionCallback(UpdateChecker updater, int versionCode) {
        super();
        this.updater = updater;
        currentVersionCode = versionCode;
    }

    @Override
    public final void onSuccess(String content) {
        Log.i("isUpdate", "content-------------->:" + content);
        if (!AppUtils.isBlank(content)) {
            Float serverVersion;
            try {
                // Parsed as a float, so "13" becomes 13.0, and "12.5" also beats an installed code
                // of 12.
                serverVersion = Float.valueOf(content);
            } catch (NumberFormatException e) {
                Log.i("isUpdate", "content-------------->fail");
                return;
            }
            Log.i("versionCode", "-------------->:" + currentVersionCode);
            // The int version code is widened to float for this comparison; equal versions show no
            // prompt.
            if (serverVersion > currentVersionCode) {
                //	提示是否安装新版本
                AlertDialog.Builder builder = new AlertDialog.Builder(updater.context);
                builder.setTitle(R.string.soft_update_title);
                builder.setMessage(R.string.soft_update_info);
                // Accepting hands off to UpdateConfirmListener, which starts the download;
                // declining only dismisses the prompt.
                builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(updater));
                builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(updater));
                //	更改弹框不可取消
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.i("isUpdate", "content-------------->fail");
    }

}
