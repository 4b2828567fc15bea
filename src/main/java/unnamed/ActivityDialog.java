/*
 * Presenter subclass whose constructor takes an activity but keeps nothing from it.
 */
package unnamed;

import com.prinevel.corelibrary.activity.AppActivity;

public final class ActivityDialog extends Presenter {
    public ActivityDialog(AppActivity activity) {
    }
}
