/*
 * Dialog button handler for the login screen that only dismisses its dialog; the screen passed in
 * is neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.LoginActivity;

/**
 * ClassName: DismissDialogListener3<br/>
 * 点击后dialog隐藏
 */
public final class DismissDialogListener3 implements DialogInterface.OnClickListener {

    public DismissDialogListener3(LoginActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
