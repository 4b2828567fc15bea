/*
 * Parses a JSON array of id/name objects into ParcelableResult entries and adds them to one of two
 * lists on RegistrationRepairActivity, chosen by the type given at construction. A response of "1"
 * counts as failure and leaves both lists untouched. Any type other than 0 or 1 is ignored. Parse
 * errors are only printed.
 */
package unnamed;

import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryListCallback extends ResponseCallback {

	private RegistrationRepairActivity activity;
	private final int type;

	public CategoryListCallback(RegistrationRepairActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logInfo(this.getClass(), "content-->" + content);
		boolean failed = "1".equals(content);
		try {
			if (!failed) {
				JSONArray jArray = new JSONArray(content);
				JSONObject jObject;
				// type 0 fills the areas, type 1 refills the ridgepoles
				if (this.type == 0) {
					for (int i = 0; i < jArray.length(); i++) {
						jObject = jArray.getJSONObject(i);
						ParcelableResult result = new ParcelableResult();
						result.setCode(jObject.getInt("id"));
						result.setMessage(jObject.getString("name"));
						RegistrationRepairActivity.getAreas(activity).add(result);
					}
				} else if (this.type == 1) {
					// Only the ridgepole list is cleared before it is filled; type 0 appends to
					// whatever the areas list already holds.
					RegistrationRepairActivity.getRidgepoles(activity).clear();
					for (int i = 0; i < jArray.length(); i++) {
						jObject = jArray.getJSONObject(i);
						ParcelableResult result = new ParcelableResult();
						result.setCode(jObject.getInt("id"));
						result.setMessage(jObject.getString("name"));
						RegistrationRepairActivity.getRidgepoles(activity).add(result);
					}
				}
			}
		} catch (JSONException e) {
			// Entries added before the failing element stay in the list.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		error.printStackTrace();
		AppUtils.logInfo(this.getClass(), "error-->" + error);
	}
}
