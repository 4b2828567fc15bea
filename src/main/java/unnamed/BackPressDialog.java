package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * 返回键调用对话框自定义类
 */
public final class BackPressDialog extends Dialog {

    /**
     * 返回键调用Dialog
     */
    public BackPressDialog(final Context context, final int theme_) {
        super(context, theme_);
    }

    @Override
    public final void onBackPressed() {
        AppUtils.dismissDialog(this);
    }
}
