/*
 * Wraps a ScanActivity in a final public field and does nothing else.
 */
package unnamed;

import com.fenlevel.smarthomehelper.activity.ScanActivity;

public final class ScanActivityWrapperC {
    public final ScanActivity activity;

    public ScanActivityWrapperC(ScanActivity activity) {
        this.activity = activity;
    }
}
