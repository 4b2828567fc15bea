/*
 * Handler that, on any message, starts LoginActivity from the held InitActivity and then finishes
 * that activity, so the init screen leaves the back stack. The message content is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prinevel.maintenanceplatform.activity.InitActivity;
import com.prinevel.maintenanceplatform.activity.LoginActivity;

public final class LoginRedirectHandler extends Handler {

    public LoginRedirectHandler(InitActivity activity) {
    	this.activity = activity;
    }
    
    private InitActivity activity;
    @Override
    public final void handleMessage(Message message) {
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
