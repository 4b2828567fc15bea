/*
 * View click handler that cancels the main screen's "more" dialog, fetched through a static
 * accessor at click time instead of being stored.
 */
package unnamed;

import android.view.View;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: CancelClickListener4<br/>
 * 取消
 */
public final class CancelClickListener4 implements View.OnClickListener {

    private MainActivity activity;

    public CancelClickListener4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getMoreDialog(activity).cancel();
    }
}
