/*
 * View-state holder whose refresh hides the root, header and content layouts, shows the owning
 * controller's button text as a white title, and applies the dialog background resource.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

/**
 * 隐藏状态显示
 *
 */
final class HiddenStateController extends BaseViewHolder {

    private BaseDialogController owner;

    HiddenStateController(final BaseDialogController dialogController) {
        owner = dialogController;
    }

    @Override
    public final void refresh() {
        this.rootView.setVisibility(View.GONE);

        this.headerLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);

        this.titleView.setText(owner.getButtonText());
        this.titleView.setTextColor(Color.WHITE);

        //设置背景色
        this.containerLayout.setBackgroundResource(ResourceIds.dialogBackground);
    }
}
