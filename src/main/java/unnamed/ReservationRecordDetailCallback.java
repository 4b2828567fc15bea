/*
 * Fills the record held by ReservationRecordDetailActivity from the first object of the JSON array
 * reply, then asks the activity to show it. The codes "1" and "2" produce error toasts instead.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.ReservationRecordDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReservationRecordDetailCallback extends ResponseCallback
{
	public ReservationRecordDetailCallback(ReservationRecordDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(String result)
	{
		DialogUtils.logInfo(getClass(), "content-->" + result);
		if ("1".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
		} else if ("2".equals(result))
		{
			ToastUtil.show2(activity.getApplicationContext(), "查不到信息", Toast.LENGTH_SHORT);
		} else
		{
			try
			{
				// The reply must be a JSON array even though only one record is expected; a bare
				// JSON object here throws and is caught below.
				JSONArray array = new JSONArray(result);
				// Only the first array element is read; any further elements are ignored.
				JSONObject obj = array.getJSONObject(0);
				
				ReservationRecordDetailActivity.getRecord(activity).setRecordType(obj.getString("type"));
				ReservationRecordDetailActivity.getRecord(activity).setType(obj.getString("name"));
				ReservationRecordDetailActivity.getRecord(activity).setName(obj.getString("tel"));
				ReservationRecordDetailActivity.getRecord(activity).setTel(obj.getString("address"));
				ReservationRecordDetailActivity.getRecord(activity).setDescribe(obj.getString("handleResult"));
				ReservationRecordDetailActivity.getRecord(activity).setAddress(obj.getString("state"));
				ReservationRecordDetailActivity.getRecord(activity).setState(obj.getString("describe"));
				ReservationRecordDetailActivity.getRecord(activity).setHandleResult(obj.getString("servicePerson"));
				ReservationRecordDetailActivity.getRecord(activity).setSchoolName(obj.getString("schoolName"));
				ReservationRecordDetailActivity.getRecord(activity).setServicePerson(obj.getString("serviceTime"));
				
				// Reached only if every key was present. A missing key throws before this point,
				// which leaves the record partly updated and nothing shown.
				activity.showRecord();
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onError(Throwable ex)
	{
	}

	private ReservationRecordDetailActivity activity;
}
