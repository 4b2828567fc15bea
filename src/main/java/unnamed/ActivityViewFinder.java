/*
 * Looks up views by id in the FragmentActivity given at construction, so ViewFinder callers read
 * that activity's current content views.
 */
package unnamed;

import android.annotation.TargetApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;

@TargetApi(16)
public class ActivityViewFinder implements ViewFinder {
    private FragmentActivity activity;

    public ActivityViewFinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View findView(int viewId) {
        return this.activity.findViewById(viewId);
    }
}
