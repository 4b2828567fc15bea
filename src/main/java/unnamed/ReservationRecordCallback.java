/*
 * Parses one page of reservation records into ReservationRecordActivity. Unless the reply is the
 * code "1" or "2", it is a JSON array. The first object of that array carries totalSize, and each
 * later object is a record appended to the activity's list before the adapter refreshes. A refresh
 * clears the old records first.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.ReservationRecordActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReservationRecordCallback extends ResponseCallback
{
	public ReservationRecordCallback(ReservationRecordActivity activity, int page)
	{
		this.activity = activity;
		// Stored as the current page only after a record is added, so an empty page leaves the
		// current page unchanged.
		this.page = page;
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
				JSONArray array = new JSONArray(result);
				JSONObject obj = array.getJSONObject(0);
				ReservationRecordActivity.setMaxRecords(activity, obj.getInt("totalSize"));
				if (ReservationRecordActivity.isRefreshing(activity))
				{
					activity.clearRecords();
				}
				activity.stopLoading();
				// Element 0 is the header, so an array of three objects yields two records.
				for (int i = 1; i < array.length(); i++)
				{
					obj = array.getJSONObject(i);
					ReservationRecord record = new ReservationRecord();
					record.setId(obj.getInt("id"));
					record.setRecordType(obj.getString("type"));
					record.setType(obj.getString("name"));
					record.setName(obj.getString("tel"));
					record.setTel(obj.getString("address"));
					record.setAddress(obj.getString("state"));
					record.setSchoolName(obj.getString("schoolName"));
					record.setCreateTime(obj.getString("createTime"));
					activity.addRecord(record);
					ReservationRecordActivity.getAdapter(activity).notifyDataSetChanged();
					ReservationRecordActivity.setCurrentPage(activity, page);
				}
			} catch (JSONException e)
			{
				// Records appended before a malformed element stay in the list.
				activity.stopLoading();
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onError(Throwable ex)
	{
		activity.stopLoading();
		ex.printStackTrace();
	}

	private ReservationRecordActivity activity;

	private final int page;
}
