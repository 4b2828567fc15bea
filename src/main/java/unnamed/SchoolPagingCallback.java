/*
 * Builds up the community list one page at a time. Each response dismisses the progress dialog,
 * stores totalSize from element 0, and appends elements 1 onward as id/name results without
 * clearing. While the list is shorter than the total it posts code 5 carrying the next page
 * number; once the list is full it posts 6. Bare "1" or "2" replies send 8, parse errors 7 and
 * failed requests 9.
 */
package unnamed;

import android.os.Message;

import com.prinevel.maintenanceplatform.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchoolPagingCallback extends HttpCallback {
	private LoginActivity activity;
	/**
	 * Page this callback was created for; the follow-up message carries this value plus one.
	 */
	private final int pageIndex;

	public SchoolPagingCallback(LoginActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}
	
	@Override
	public void onResponse(String content) {
		if (LoginActivity.getProgressDialog(activity) != null) {
			LoginActivity.getProgressDialog(activity).dismiss();
		}
		AppUtils.logInfo(getClass(),"content-->"+content);
		if("1".equals(content)){
			LoginActivity.getHandler(activity).sendEmptyMessage(8);
		}else if("2".equals(content)){
			LoginActivity.getHandler(activity).sendEmptyMessage(8);
		}else{
			try{
				JSONArray array = new JSONArray(content);
				JSONObject resultJson=(JSONObject) array.get(0);
				LoginActivity.setCommunityCount(activity, resultJson.getInt("totalSize"));
				for(int i=1;i<array.length();i++){
					JSONObject tmpResultJson = (JSONObject) array.get(i);
					ParcelableResult result=new ParcelableResult();
					result.setCode(tmpResultJson.getInt("id"));
					result.setMessage(tmpResultJson.getString("name"));
					LoginActivity.getCommunityList(activity).add(result);
				}
				// Example: with totalSize 25 and 20 entries after this page, message 5 goes out
				// with obj pageIndex+1; at 25 entries message 6 goes out instead.
				if(LoginActivity.getCommunityList(activity).size()<LoginActivity.getCommunityCount(activity)){
					Message msg = Message.obtain();
					msg.what=5;
					msg.obj=pageIndex+1;
					LoginActivity.getHandler(activity).sendMessage(msg);
				}else{
					LoginActivity.getHandler(activity).sendEmptyMessage(6);
				}
			}catch(JSONException e){
				LoginActivity.getHandler(activity).sendEmptyMessage(7);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		LoginActivity.getHandler(activity).sendEmptyMessage(9);
		t.printStackTrace();
	}
}
