/*
 * Handler that finishes the popup dialog activity when it receives message what 16, as sent by
 * PopupTimerTask; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.activity.PopupDialogActivity;

public final class PopupFinishHandler extends Handler {
    private PopupDialogActivity activity;

    public PopupFinishHandler(PopupDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 16: {
                this.activity.finish();
            }
        }
    }
}
