/*
 * Forwards a positive-button click to the builder's positiveListener with the dialog and -1, which
 * is DialogInterface.BUTTON_POSITIVE. The listener is read when the button is clicked.
 */
package unnamed;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
	private DialogBuilder builder;
    private final CustomDialog dialog;

    PositiveClickListener(DialogBuilder builder, final CustomDialog dialog) {
    	this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
    	builder.positiveListener.onClick(this.dialog, -1);
    }
}
