/*
 * Records the ID type picked in a list dialog. which indexes the activity's ID type array, that
 * entry becomes the shown text, and which is kept as the selected index before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

public final class OptionPickListener implements DialogInterface.OnClickListener {

    private AuthenticationActivity activity;

    public OptionPickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AuthenticationActivity.getIdTypeText(activity).setText(AuthenticationActivity.getIdTypes(activity)[which]);
        AuthenticationActivity.setIdTypeIndex(activity, which);
        dialog.dismiss();
    }

}
