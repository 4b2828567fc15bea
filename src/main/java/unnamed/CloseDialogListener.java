/*
 * Dialog button handler that dismisses its dialog, which does not fire the dialog's cancel
 * listener; the main screen argument is unused.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: CloseDialogListener<br/>
 * //关闭对话框监听
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public CloseDialogListener(MainActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
