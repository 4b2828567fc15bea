/*
 * Dialog subclass that only forwards the context and theme resource to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public final class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

}
