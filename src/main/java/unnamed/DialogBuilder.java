/*
 * Builds a CustomDialog from an inflated custom layout. Callers set title and message directly and
 * the buttons through the chained setters, then create() fills the views. A button appears only
 * when its text is non-null, and it gets a click handler only when its listener is also non-null.
 * PositiveClickListener and NegativeClickListener call the package-visible listener fields at
 * click time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class DialogBuilder {
    private Context context;
    private String positiveText;
    private String negativeText;
    public String message;
    public String title;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(final Context context) {
        this.context = context;
    }

    public final CustomDialog create() {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        final LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(
        		"layout_inflater");
        final CustomDialog alertDialog = new CustomDialog(this.context,ResourceIds.customDialogStyle);
        final View inflate = layoutInflater.inflate(ResourceIds.customDialogLayout, null);
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the content fills
        // the dialog's width and wraps its height.
        alertDialog.addContentView(inflate, new ViewGroup.LayoutParams(-1, -2));
        final TextView textView = (TextView)inflate.findViewById(ResourceIds.dialogMessage);
        textView.setText(this.message);
        if (this.positiveText != null) {
        	((Button)inflate.findViewById(ResourceIds.dialogPositiveButton)).setText(this.positiveText);
            // With text but no listener the button is shown, yet nothing from this builder runs
            // when it is clicked. Neither click path dismisses the dialog.
            if (this.positiveListener != null) {
                ((Button)inflate.findViewById(ResourceIds.dialogPositiveButton)).setOnClickListener(new PositiveClickListener(this, alertDialog));
            }
        }
        else {
        	inflate.findViewById(ResourceIds.dialogPositiveButton).setVisibility(View.GONE);
        }
        if (this.negativeText != null) {
        	((Button)inflate.findViewById(ResourceIds.dialogNegativeButton)).setText(this.negativeText);
            if (this.negativeListener != null) {
                ((Button)inflate.findViewById(ResourceIds.dialogNegativeButton)).setOnClickListener(new NegativeClickListener(this, alertDialog));
            }
        }
        else {
        	inflate.findViewById(ResourceIds.dialogNegativeButton).setVisibility(View.GONE);
        }
        // A null title leaves whatever text the layout itself gives the title view.
        if (this.title != null) {
            TextView textView2 = (TextView)inflate.findViewById(ResourceIds.dialogTitle);
            textView2.setText(this.title);
        }
        alertDialog.setContentView(inflate);
        return alertDialog;
    }

    public final DialogBuilder setPositiveButton(final String positiveText, final DialogInterface.OnClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        return this;
    }

    public final DialogBuilder setNegativeButton(final String negativeText, final DialogInterface.OnClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }
}
