/*
 * Passes each player event message to the listeners registered by name. Every registration serves
 * only one message, because the table is cleared after each dispatch.
 */
package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.activity.MonitoringActivity;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class MessageDispatcher implements MessageListener {
    /**
     * Keyed by name, so putting a second listener under the same key replaces the first.
     * RefreshClickListener uses the key refresh.
     */
    Hashtable listeners;
    private MonitoringActivity activity;

    public MessageDispatcher(MonitoringActivity activity) {
        super();
        this.activity = activity;
        this.listeners = new Hashtable();
    }

    @Override
    public final void onMessage(Message msg) {
        int event = msg.getData().getInt("event");
        // Events 260, 262 and 266 dismiss the loading dialog and clear initialized before any
        // listener runs.
        if(event == 260 || event == 262 || event == 266) {
            AppUtils.dismissDialog(MonitoringActivity.getLoadingDialog(this.activity));
            this.activity.initialized = false;
        }

        // Each registered listener gets the message once, then all are dropped
        Iterator iterator = this.listeners.entrySet().iterator();
        while(iterator.hasNext()) {
            ((MessageListener)((Map.Entry)iterator.next()).getValue()).onMessage(msg);
        }

        this.listeners.clear();
    }
}
