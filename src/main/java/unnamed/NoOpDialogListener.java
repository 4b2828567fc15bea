/*
 * Dialog click handler that ignores every click; the main screen passed to the constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: NoOpDialogListener<br/>
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
