package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.prinevel.accessplatform.activity.SettingPreventMode;

public final class PreventModeLongClickListener implements AdapterView.OnItemLongClickListener {
    private SettingPreventMode mode;

    public PreventModeLongClickListener(final SettingPreventMode mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        SettingPreventMode.setSelectedIndex(this.mode, position);
        this.mode.showDeletePopup(view);
        return true;
    }
}
