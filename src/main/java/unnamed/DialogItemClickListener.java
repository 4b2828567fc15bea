/*
 * Returns the tapped row of DialogChoseActivity's list to the activity that started it, then
 * closes the chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prinevel.maintenanceplatform.view.DialogChoseActivity;

/**
 * 列表项的点击事件
 * 
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

	private DialogChoseActivity activity;

	public DialogItemClickListener(DialogChoseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		Intent intent = new Intent();

		intent.putExtra("position", position);

		// Result code 20 marks a pick, and the zero-based row travels in the "position" extra; for
		// example, the third row gives 2.
		activity.setResult(20, intent);

		activity.finish();
	}
}
