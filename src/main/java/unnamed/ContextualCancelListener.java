/*
 * When the dialog it is attached to is cancelled, stops playback through the contextual model
 * activity's static helper.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.ContextualModelActivity;

public final class ContextualCancelListener implements DialogInterface.OnCancelListener {
    private ContextualModelActivity activity;

    public ContextualCancelListener(ContextualModelActivity context) {
        this.activity = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ContextualModelActivity.stopPlaying(this.activity);
    }
}
