/*
 * Closes DialogChoseActivity without calling setResult, so unlike an item click no position is
 * returned.
 */
package unnamed;

import android.view.View;

import com.prinevel.maintenanceplatform.view.DialogChoseActivity;

/**
 * 「关闭」按钮的点击事件
 * 
 */
public final class DialogCloseListener implements View.OnClickListener {

	private DialogChoseActivity activity;

	public DialogCloseListener(DialogChoseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
