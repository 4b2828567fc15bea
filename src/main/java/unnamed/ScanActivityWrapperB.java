/*
 * Keeps one final ScanActivity reference; it has no methods of its own.
 */
package unnamed;

import com.fenlevel.smarthomehelper.activity.ScanActivity;

public final class ScanActivityWrapperB {
    public final ScanActivity activity;

    public ScanActivityWrapperB(ScanActivity activity) {
        this.activity = activity;
    }
}
