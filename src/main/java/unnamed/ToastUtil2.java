package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类：短时 Toast，由调用者 show()
 */
public final class ToastUtil2 {

	public static Toast makeText(Context context, String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
