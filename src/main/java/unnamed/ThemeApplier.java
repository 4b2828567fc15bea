package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 为 Activity 设置透明状态栏
 */
public final class ThemeApplier {

	public void apply(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
}
