/*
 * Cancel button of the prompt SecurityHandler shows for state 1 on code 4: it puts the dashboard
 * into mode 2, paints the action button green and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.activity.SecurityActivity;

final class SecurityCancelListener implements DialogInterface.OnClickListener
{
	
	private SecurityHandler handler;
	
	SecurityCancelListener(SecurityHandler handler)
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
