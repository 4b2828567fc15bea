/*
 * Parses one community-list response and tells LoginHandler the outcome. Element 0 of the JSON
 * array carries totalSize, which is stored in the activity; the remaining elements are id/name
 * pairs. With fetchAll the activity's list is replaced and code 6 follows; without it only the
 * count is saved and code 5 asks the handler to request again.
 */
package unnamed;

import com.prinevel.maintenanceplatform.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchoolPageCallback extends HttpCallback {
	private LoginActivity activity;
	private final boolean fetchAll;

	public SchoolPageCallback(LoginActivity activity, boolean fetchAll) {
		this.activity = activity;
		this.fetchAll=fetchAll;
	}
	
	@Override
	public void onResponse(String content) {
		AppUtils.logInfo(getClass(),"content-->"+content);
		// The bare replies "1" and "2" both map to code 8.
		if("1".equals(content)){
			LoginActivity.getHandler(activity).sendEmptyMessage(8);
		}else if("2".equals(content)){
			LoginActivity.getHandler(activity).sendEmptyMessage(8);
		}else{
			try{
				JSONArray array = new JSONArray(content);
				JSONObject resultJson=(JSONObject) array.get(0);
				LoginActivity.setCommunityCount(activity, resultJson.getInt("totalSize"));
				if(fetchAll){
					// The list is cleared and refilled while holding its own lock; for an array of
					// four elements the list ends with three entries.
					synchronized (LoginActivity.getCommunityList(activity)) {
						LoginActivity.getCommunityList(activity).clear();
						for(int i=1;i<array.length();i++){
							JSONObject tmpResultJson = (JSONObject) array.get(i);
							ParcelableResult result=new ParcelableResult();
							result.setCode(tmpResultJson.getInt("id"));
							result.setMessage(tmpResultJson.getString("name"));
							LoginActivity.getCommunityList(activity).add(result);
						}
					}
					LoginActivity.getHandler(activity).sendEmptyMessage(6);
				}else{
					LoginActivity.getHandler(activity).sendEmptyMessage(5);
				}
			}catch(JSONException e){
				LoginActivity.getHandler(activity).sendEmptyMessage(7);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		// A failed request sends 9, which LoginHandler logs after closing its dialog.
		LoginActivity.getHandler(activity).sendEmptyMessage(9);
		t.printStackTrace();
	}
}
