/*
 * Turns dialog key presses into handler messages for the contextual model activity. Key code 24
 * (volume up) sends what 5, and key code 25 (volume down) sends what 4.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;

import com.prinevel.accessplatform.activity.ContextualModelActivity;

public final class ContextualKeyListener implements DialogInterface.OnKeyListener {
    private ContextualModelActivity activity;

    public ContextualKeyListener(ContextualModelActivity context) {
        this.activity = context;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so key-up events send nothing.
        if(event.getAction() == 0) {
            Message msg = Message.obtain();
            switch(keyCode) {
                case 24: {
                    msg.what = 5;
                    ContextualModelActivity.getHandler(this.activity).sendMessage(msg);
                    return false;
                }
                case 25: {
                    msg.what = 4;
                    ContextualModelActivity.getHandler(this.activity).sendMessage(msg);
                }
            }
        }

        // Every path returns false, so the dialog still does its own handling of the key.
        return false;
    }
}
