/*
 * Compares the server's version reply with the local versionCode. When the server's is higher, it
 * shows an update prompt whose confirm and dismiss buttons get listeners that hold the same
 * AppUpdater.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

public final class VersionCheckCallback extends ResponseCallback {

    private AppUpdater owner;
    private final int versionCode;

    public VersionCheckCallback(AppUpdater owner, int versionCode) {
        this.owner = owner;
        this.versionCode = versionCode;
    }

    @Override
    public final void onResponse(String content) {
        // Replies of "1" and blank replies are skipped. Any other text must parse as a number,
        // since Float.valueOf throws on something like "abc".
        if (!content.equals("1") && !AppUtils.isBlank(content)) {
            Float serviceCode = Float.valueOf(content);
            AppUtils.logInfo(getClass(), "serviceCode=" + serviceCode + "   versionCode=" + versionCode);
            // 版本判断
            if (serviceCode > versionCode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                builder.setTitle(ResourceIds.updateDialogTitle);
                builder.setMessage(ResourceIds.updateDialogMessage);
                builder.setPositiveButton(ResourceIds.updateDialogPositive, new UpgradeConfirmListener(owner));
                builder.setNegativeButton(ResourceIds.updateDialogNegative, new DismissListener(owner));
                Dialog noticeDialog = builder.create();

                // 不能通过点击外部取消
                noticeDialog.setCanceledOnTouchOutside(false);
                noticeDialog.show();
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        // 版本检测异常....
    }

}
