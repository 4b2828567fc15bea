package unnamed;

import com.prinevel.accessplatform.activity.SecurityActivity;

public final class SecurityProtectionCallback implements SocketListener {
    private SecurityActivity activity;
    private final boolean protect;

    /**
     * protect is true for an arm request and false for a disarm request.
     */
    public SecurityProtectionCallback(final SecurityActivity activity, final boolean protect) {
        this.activity = activity;
        this.protect = protect;
    }

    @Override
    public final void onReceive(final String result) {
        Logger.create("SecurityActivity", "SecurityActivity - set_protection_content : " + result).info();
        // Null or empty replies do nothing. Only exactly "0,set OK." is success, posting 2 or 3
        // and marking the guard. Other replies show a toast and post 14 or 18.
        if (result != null && !"".equals(result)) {
            if ("0,set OK.".equals(result)) {
                if (this.protect) {
                    SecurityActivity.getHandler(activity).sendEmptyMessage(2);
                    SecurityActivity.markGuardOn(activity, true);
                } else {
                    SecurityActivity.getHandler(activity).sendEmptyMessage(3);
                    SecurityActivity.markGuardOff(activity, true);
                }
            } else {
                if (this.protect) {
                    ToastUtil2.makeText(this.activity.getApplicationContext(), "布防失败").show();
                    SecurityActivity.getHandler(activity).sendEmptyMessage(14);
                } else {
                    ToastUtil2.makeText(this.activity.getApplicationContext(), "撤防失败").show();
                    SecurityActivity.getHandler(activity).sendEmptyMessage(18);
                }
            }
        }
    }

    @Override
    public final void onError(final Throwable error) {
        if (this.protect) {
            SecurityActivity.getHandler(activity).sendEmptyMessage(6);
        } else {
            SecurityActivity.getHandler(activity).sendEmptyMessage(6);
        }
    }
}
