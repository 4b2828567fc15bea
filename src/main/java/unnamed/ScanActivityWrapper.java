/*
 * Holds a final reference to a ScanActivity and adds no behaviour.
 */
package unnamed;

import com.fenlevel.smarthomehelper.activity.ScanActivity;

public final class ScanActivityWrapper {

    public final ScanActivity activity;

    public ScanActivityWrapper(ScanActivity activity) {
        this.activity = activity;
    }

}
