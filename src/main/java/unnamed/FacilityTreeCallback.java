/*
 * Receives the facility list for repair registration. It first dismisses any progress dialog,
 * turns the status replies "1" and "2" into toasts, and otherwise parses each JSON object into an
 * AnnotatedItem added to the activity. After a full parse it records the fetch time and sends
 * message 1 to the activity's handler, which RegistrationRepairHandler answers by opening
 * RegistrationRepairFacilityActivity.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FacilityTreeCallback extends ResponseCallback {

	private RegistrationRepairActivity activity;

	public FacilityTreeCallback(RegistrationRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		if (RegistrationRepairActivity.getProgressDialog(activity) != null) {
			RegistrationRepairActivity.getProgressDialog(activity).dismiss();
		}
		System.out.println("content-->" + content);
		if ("1".equals(content)) {
			ResourceIds.showToast(activity.getApplicationContext(), "系统错误，请重试", Toast.LENGTH_SHORT);
		} else if ("2".equals(content)) {
			ResourceIds.showToast(activity.getApplicationContext(), "设备列表为空", Toast.LENGTH_SHORT);
		} else
			try {
				JSONArray jsons = new JSONArray(content);
				activity.getPlatformHelper();
				for (int i = 0; i < jsons.length(); i++) {
					JSONObject jObject = jsons.getJSONObject(i);
					// an empty parent means a top-level facility
					String parent = jObject.getString("parent");
					// An empty parent maps to 0, so parent "" gives 0 and "12" gives 12. A parent
					// that is not a number throws NumberFormatException, which the JSONException
					// handler below does not catch.
					AnnotatedItem facility = new AnnotatedItem(jObject.getInt("id"),
							"".equals(parent) ? 0 : Integer.valueOf(parent), jObject.getString("name"),
							jObject.getString("community"), jObject.getString("communityName"));
					activity.addFacility(facility);
				}
				RegistrationRepairActivity.setFacilityFetchTime(activity, System.currentTimeMillis());
				RegistrationRepairActivity.getHandler(activity).sendEmptyMessage(1);
			} catch (JSONException e1) {
				// Facilities added before the failing element remain in the activity.
				e1.printStackTrace();
				ResourceIds.showToast(activity.getApplicationContext(), "系统错误，请重试", Toast.LENGTH_SHORT);
			}
	}

	@Override
	public void onFailure(Throwable error) {
		if (RegistrationRepairActivity.getProgressDialog(activity) != null) {
			RegistrationRepairActivity.getProgressDialog(activity).dismiss();
		}
		ResourceIds.showToast(activity.getApplicationContext(), "访问失败，请重试", Toast.LENGTH_SHORT);
		error.printStackTrace();
	}

}
