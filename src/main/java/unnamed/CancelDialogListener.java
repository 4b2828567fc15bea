/*
 * Closes the dialog that owns the button and logs the "否" choice. Calling cancel() rather than
 * dismiss() also runs any cancel listener set on that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.LoginActivity;

/**
 * 单击“否”按钮后关闭提示框
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * 初始化成员字段
     * 
     * @param context
     *            LoginActivity对象
     */
    public CancelDialogListener(final LoginActivity context) {
        
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        DialogUtils.logInfo(getClass(), "否");
        dialog.cancel();
    }

}
