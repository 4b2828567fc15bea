/*
 * Shows the tracker's last SSID as a short toast over the given SweepResultActivity;
 * WifiStateManager calls it for every update it does not skip.
 */
package unnamed;

import android.widget.Toast;

import com.fenlevel.smarthomehelper.activity.SweepResultActivity;

public class WifiStateNotifier {
    public final SweepResultActivity activity;

    public WifiStateNotifier(SweepResultActivity activity) {
        super();
        this.activity = activity;
    }
    
	public void showWifiState(WifiStateTracker info) {
		Toast.makeText(activity, "wifi is "+info.lastSsid, Toast.LENGTH_SHORT).show();
	}
}
