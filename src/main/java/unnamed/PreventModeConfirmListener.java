package unnamed;

import android.view.View;

import com.prinevel.accessplatform.activity.SettingPreventMode;

public final class PreventModeConfirmListener implements View.OnClickListener {
    private SettingPreventMode mode;

    public PreventModeConfirmListener(final SettingPreventMode mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        this.mode.handleModeAction(3,
                (PreventMode) SettingPreventMode.preventModes.get(SettingPreventMode.getSelectedIndex(this.mode)));
        if (SettingPreventMode.getPopupWindow(this.mode) != null) {
            SettingPreventMode.getPopupWindow(this.mode).dismiss();
        }
    }
}
