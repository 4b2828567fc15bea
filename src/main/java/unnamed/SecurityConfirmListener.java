/*
 * Confirm button of the same prompt; it does exactly what the cancel button does, so either answer
 * leaves dashboard mode 2 and a green button.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.SecurityActivity;

final class SecurityConfirmListener implements DialogInterface.OnClickListener
{
	
	private SecurityHandler handler;
	
	SecurityConfirmListener(SecurityHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which)
	{
		SecurityActivity.getDashboard(handler.activity).setMode(2);
		SecurityActivity.getActionButton(handler.activity).setBackgroundResource(ResourceIds.backgroundGreen);
		dialog.dismiss();
	}
}
