/*
 * Button listener that only cancels its dialog. cancel() also runs any cancel listener set on the
 * dialog, which a plain dismiss() would not.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.RegistrationActivity;

/**
 * 单击按钮后取消提示框
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * 构造函数
     * 
     * @param context
     *            RegistrationActivity对象
     */
    public DialogCancelListener(final RegistrationActivity context) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
