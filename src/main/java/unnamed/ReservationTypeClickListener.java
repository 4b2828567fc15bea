/*
 * Applies a maintenance type chosen from a ReservationActivity dialog list, then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.ReservationActivity;

public final class ReservationTypeClickListener implements DialogInterface.OnClickListener
{
	public ReservationTypeClickListener(ReservationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position)
	{
		// Dialog positions are zero-based but the stored type is one-based, so the first entry,
		// position 0, becomes type 1.
		ReservationActivity.setMaintainType(activity, position + 1);
		ReservationActivity.getTitleView(activity).setText(ReservationActivity.getTypeNames(activity)[position]);
		dialog.dismiss();
	}

	private ReservationActivity activity;
}
