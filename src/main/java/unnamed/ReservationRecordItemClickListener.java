/*
 * Opens ReservationRecordDetailActivity for a tapped row of ReservationRecordActivity and passes
 * the matching record as the Serializable "record" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prinevel.wceplatform.activity.ReservationRecordActivity;
import com.prinevel.wceplatform.activity.ReservationRecordDetailActivity;

import java.io.Serializable;

public final class ReservationRecordItemClickListener implements AdapterView.OnItemClickListener
{
	public ReservationRecordItemClickListener(ReservationRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		DialogUtils.logInfo(getClass(), "position-->" + position);
		Intent intent = new Intent(activity.getApplicationContext(), ReservationRecordDetailActivity.class);
		// Adapter positions are one ahead of the records list, so position 1 opens records.get(0).
		intent.putExtra("record", (Serializable) ReservationRecordActivity.getRecords(activity).get(position - 1));
		activity.startActivity(intent);
	}

	private ReservationRecordActivity activity;
}
