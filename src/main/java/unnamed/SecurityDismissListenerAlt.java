package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.SecurityActivity;

public final class SecurityDismissListenerAlt implements DialogInterface.OnClickListener {
    /**
     * The activity argument is not kept.
     */
    public SecurityDismissListenerAlt(final SecurityActivity activity) {
        super();
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
