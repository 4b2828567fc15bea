/*
 * Dialog click handler that ignores every click; the login screen passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.LoginActivity;

/**
 * ClassName: BlankDialogListener<br/>
 * 点击无效
 */
public final class BlankDialogListener implements DialogInterface.OnClickListener {

    public BlankDialogListener(LoginActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
