/*
 * Shows each message's obj as a short toast. Because dispatchMessage itself is overridden, Message
 * callbacks and handleMessage are bypassed, so every message, whatever its what, goes straight to
 * the toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.SweepResultActivity;

public final class SweepResultHandler extends Handler {

    private SweepResultActivity activity;

    public SweepResultHandler(SweepResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // obj must be a String or null, otherwise the cast throws; null prints as "null".
        String content = (String) msg.obj;
        Toast.makeText(activity, "" + content, Toast.LENGTH_SHORT).show();
    }
}
