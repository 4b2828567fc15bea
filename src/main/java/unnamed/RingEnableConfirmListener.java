/*
 * Confirm button of the same dialog; like the cancel button it closes the dialog and sets the
 * status text to 开启, so either choice accepts the device state.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.ConfigurationActivity;

final class RingEnableConfirmListener implements DialogInterface.OnClickListener {

    private RingStateChecker checker;

    RingEnableConfirmListener(RingStateChecker checker) {

        this.checker = checker;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
        ConfigurationActivity.getStatusView(checker.activity).setText("开启");
    }
}
