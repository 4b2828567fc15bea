/*
 * Shows one meter reading on UserInfoDetailActivity, with type choosing the view and unit: 1
 * water, 2 gas, 3 electricity. The reading comes from the first object of the JSON array reply
 * when its id is non-empty. Any other outcome shows a not-registered message.
 */
package unnamed;

import com.prinevel.wceplatform.activity.UserInfoDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoDetailCallback extends ResponseCallback
{
	public UserInfoDetailCallback(UserInfoDetailActivity activity, int type)
	{
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onResult(String result)
	{
		DialogUtils.logInfo(getClass(), "content-->" + result);
		// -1 marks "no reading". Error codes, parse failures and an empty id all leave it at -1,
		// and a negative readNum from the server is treated the same way.
		int readNum = -1;
		if (!"1".equals(result) && !"2".equals(result))
		{
			try
			{
				JSONArray array = new JSONArray(result);
				JSONObject obj = array.getJSONObject(0);

				String id = obj.getString("id");
				if (id != null && !"".equals(id))
				{
					readNum = obj.getInt("readNum");
				}

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		switch (type)
		{
		// For example, a readNum of 12 with type 1 shows "12吨"; a type outside 1 to 3 updates no
		// view.
		case 0x1:
			if (readNum >= 0)
			{
				UserInfoDetailActivity.getWaterView(activity).setText(new StringBuilder(String.valueOf(readNum)).append("吨").toString());
			} else
			{
				UserInfoDetailActivity.getWaterView(activity).setText("尚未登记");
			}
			break;
		case 0x2:
			if (readNum >= 0)
			{
				UserInfoDetailActivity.getGasView(activity).setText(new StringBuilder(String.valueOf(readNum)).append("方").toString());
			} else
			{
				UserInfoDetailActivity.getGasView(activity).setText("尚未登记");
			}
			break;
		case 0x3:
			if (readNum >= 0)
			{
				UserInfoDetailActivity.getElectricityView(activity).setText(new StringBuilder(String.valueOf(readNum)).append("度").toString());
			} else
			{
				UserInfoDetailActivity.getElectricityView(activity).setText("尚未登记");
			}
			break;
		}
	}

	@Override
	public final void onError(Throwable ex)
	{
		ex.printStackTrace();
	}

	private UserInfoDetailActivity activity;

	private final int type;
}
