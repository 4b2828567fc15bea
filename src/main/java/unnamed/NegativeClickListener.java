/*
 * Forwards a negative-button click to the builder's negativeListener with the dialog and -2, which
 * is DialogInterface.BUTTON_NEGATIVE. The field is read at click time, not at construction.
 */
package unnamed;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	private DialogBuilder builder;
    private final CustomDialog dialog;

    NegativeClickListener(DialogBuilder builder, final CustomDialog dialog) {
    	this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
    	builder.negativeListener.onClick(this.dialog, -2);
    }
}
