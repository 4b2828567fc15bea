/*
 * Timer task that, when it fires, sets the popup's count to 10 and sends message 16 to the popup
 * handler, which finishes the activity.
 */
package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.activity.PopupDialogActivity;

import java.util.TimerTask;

public final class PopupTimerTask extends TimerTask {
    private PopupDialogActivity activity;

    public PopupTimerTask(PopupDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // TimerTask runs on the timer's own thread, so the finish is routed through the handler
        // and runs on the handler's thread.
        Message message = PopupDialogActivity.getHandler(this.activity).obtainMessage();
        PopupDialogActivity.setCount(this.activity, 10);
        message.what = 16;
        PopupDialogActivity.getHandler(this.activity).sendMessage(message);
    }
}
