/*
 * Closes the popup dialog activity when its finish broadcast arrives, after logging under the
 * activity's class name.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinevel.accessplatform.activity.PopupDialogActivity;

public final class PopupFinishReceiver extends BroadcastReceiver {
    private PopupDialogActivity activity;

    public PopupFinishReceiver(PopupDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log(PopupDialogActivity.getClassName(this.activity), new StringBuilder(String.valueOf(PopupDialogActivity.getClassName(this.activity))).append(" - receive the broadcast finished command!!").toString()).send();
        // Clears showing here, whereas PopupConfirmListener sets it true before leaving the popup.
        PopupDialogActivity.setShowing(this.activity, false);
        this.activity.finish();
    }
}
