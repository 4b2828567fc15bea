package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.SecurityActivity;

final class SecurityEnableConfirmListener implements DialogInterface.OnClickListener {
    private SecurityHandler holder;

    SecurityEnableConfirmListener(final SecurityHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        SecurityActivity.getDashboard(holder.activity).setMode(1);
        SecurityActivity.getActionButton(holder.activity).setBackgroundResource(ResourceIds.guardOffBackground);
        dialog.dismiss();
    }
}
