/*
 * Shows toasts through one shared static Toast and cancels the previous toast first, so rapid
 * calls replace the visible toast instead of queuing; show simply delegates to show2.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**@description:Toast工具类
 */
public final class ToastUtil {
	
	private static Toast toast = null;
	public static Toast show2(Context context, CharSequence text, int period) {
		if(toast != null){
			toast.cancel();
		}
		toast = Toast.makeText(context, text, period);
		toast.show();
		return toast;
	}

	public static Toast show(Context context, CharSequence text, int period) {
		return show2(context, text, period);
	}
	
}
