package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prinevel.accessplatform.activity.SettingPreventMode;
import com.prinevel.accessplatform.activity.SettingPreventModeTime;

import java.io.Serializable;

public final class PreventModeItemClickListener implements AdapterView.OnItemClickListener {
    private SettingPreventMode mode;

    public PreventModeItemClickListener(final SettingPreventMode mode) {
        this.mode = mode;
    }

    /**
     * The adapter position indexes the static preventModes list directly, so both must keep the
     * same order. HAS_PREVENT marks an existing entry. The request code is 0.
     */
    @Override public final void onItemClick(final AdapterView<?> view, final View view2, final int index, final long row) {
        Intent intent = new Intent(this.mode, SettingPreventModeTime.class);
        intent.putExtra("PREVENT", (Serializable)SettingPreventMode.preventModes.get(index));
        intent.putExtra("HAS_PREVENT", true);
        this.mode.startActivityForResult(intent, 0);
    }
}
