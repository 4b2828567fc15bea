/*
 * Dialog button handler that logs the "no" answer and then cancels its dialog; the main screen
 * argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: CancelDialogListener2<br/>
 * 取消隐藏dialog
 */
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public CancelDialogListener2(MainActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger2.log(getClass(), "否");
        // Cancelling, unlike dismissing, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
