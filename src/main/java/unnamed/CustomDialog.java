/*
 * Plain Dialog subclass that passes the context and theme resource id straight to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public final class CustomDialog extends Dialog {
    public CustomDialog(final Context context, final int n) {
        super(context, n);
    }
}
