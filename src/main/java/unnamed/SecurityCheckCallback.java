package unnamed;

import com.prinevel.accessplatform.activity.SecurityActivity;

public final class SecurityCheckCallback implements SocketListener {
    private SecurityActivity activity;

    public SecurityCheckCallback(final SecurityActivity activity) {
        this.activity = activity;
    }

    @Override public final void onReceive(final String result) {
        Logger.create("SecurityActivity", "SecurityActivity - checkSecurity : " + result).info();
        // Null or empty replies post nothing. Exactly "0,on." posts 4, and any other reply posts
        // 5.
        if (result != null && !"".equals(result)) {
            if ("0,on.".equals(result)) {
                SecurityActivity.getHandler(this.activity).sendEmptyMessage(4);
                System.out.println("check is ON" + result);
            } else  {
                SecurityActivity.getHandler(this.activity).sendEmptyMessage(5);
                System.out.println("check is OFF" + result);
            }
        }
    }

    @Override public final void onError(final Throwable error) {
        // Any error posts message 6.
        SecurityActivity.getHandler(this.activity).sendEmptyMessage(6);
    }
}
