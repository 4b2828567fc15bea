package unnamed;

import android.view.View;

import com.prinevel.accessplatform.activity.SecurityActivity;

public final class SecurityToggleClickListener implements View.OnClickListener {
    private SecurityActivity activity;

    public SecurityToggleClickListener(final SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (this.activity.active) {
            SecurityActivity.setState(this.activity, 1);
            SecurityActivity.refreshGuardStatus(this.activity);
            this.activity.active = false;
        } else {
            SecurityActivity.setState(this.activity, 2);
            SecurityActivity.refreshGuardStatus(this.activity);
            this.activity.active = true;
        }
    }
}
