package unnamed;

import com.prinevel.accessplatform.activity.SecurityActivity;

public final class SecurityInitCallback implements SocketListener {

    private SecurityActivity activity;

    public SecurityInitCallback(final SecurityActivity activity) {
        this.activity = activity;
    }

    @Override public final void onReceive(final String result) {
        Logger.create("SecurityActivity", "SecurityActivity - getInitSecurity : " + result).info();
        // Null or empty replies are ignored. Only exactly "0,on." counts as armed, and any other
        // reply is handled as off.
        if (result != null && !"".equals(result)) {
            if ("0,on.".equals(result)) {
                this.activity.playSound(5, 0);
                // Message 12 is delayed by one second, after the sound starts.
                SecurityActivity.getHandler(this.activity).sendEmptyMessageDelayed(12, 1000L);
                System.out.println("check is ON" + result);
                SecurityActivity.getDashboard(this.activity).setMode(2);
                SecurityActivity.getActionButton(this.activity).setBackgroundResource(ResourceIds.guardOnBackground);
            } else {
                this.activity.playSound(6, 0);
                SecurityActivity.getHandler(this.activity).sendEmptyMessage(16);
                System.out.println("check is OFF" + result);
            }
        }
    }

    @Override public final void onError(final Throwable error) {
        // Any error posts message 6.
        SecurityActivity.getHandler(this.activity).sendEmptyMessage(6);
    }
}
