/*
 * Dialog button handler that opens the bind-information screen from the main screen for a result,
 * with request code 0, whichever button index is passed in.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlevel.smarthomehelper.activity.BindInformationActivity;
import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: BindInfoListener<br/>
 */
public final class BindInfoListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    public BindInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, BindInformationActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
