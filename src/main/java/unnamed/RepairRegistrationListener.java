/*
 * Dialog button handler that dismisses its dialog and then opens the repair registration screen
 * with the isNotNet extra set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;
import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: RepairRegistrationListener<br/>
 * 进入报修登记dialog监听事件
 */
public final class RepairRegistrationListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    public RepairRegistrationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 隐藏dialog
        dialog.dismiss();
        Intent intent = new Intent(activity, RegistrationRepairActivity.class);
        // The extra is true on every call, whichever button was pressed.
        intent.putExtra("isNotNet", true);
        activity.startActivity(intent);
    }
}
