/*
 * Handles the first school-list reply and signals LoginActivity's handler with message codes that
 * LoginHandler2 acts on. Replies "1" and "2" both send message 8. Otherwise, element 0 of the JSON
 * array gives the total school count, which is stored through setSchoolIndex. With clearBeforeLoad
 * set, the list is rebuilt from the remaining elements and message 6 opens the picker. Without it,
 * message 5 asks the handler to load the list page by page instead.
 */
package unnamed;

import com.prinevel.wceplatform.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取学校列表的回调类
 */
public final class SchoolListCallback extends HttpCallback {
    
    /**
     * 是否清除学校列表
     */
    private final boolean clearBeforeLoad; 

    /**
     * LoginActivity对象
     */
    private LoginActivity loginActivity;

    /**
     * 初始化成员
     * 
     * @param context
     *            LoginActivity对象
     * @param clear
     * 			  是否清除学校列表
     */
    public SchoolListCallback(final LoginActivity context,
    									final boolean clear) {
        super();
        this.loginActivity = context;
        this.clearBeforeLoad = clear;
    }

    @Override
    public void onSuccess(final String content) {
    	JSONArray array;
    	JSONObject obj;
    	SpinnerOption option;
    	DialogUtils.logInfo(getClass(), "content-->" + content);
    	if ("1".equals(content)) {
            LoginActivity.getHandler(loginActivity).sendEmptyMessage(8);
        } else if ("2".equals(content)) {
            LoginActivity.getHandler(loginActivity).sendEmptyMessage(8);
        } else {
            try {
				array = new JSONArray(content);
				obj = (JSONObject) array.get(0);
				LoginActivity.setSchoolIndex(loginActivity, obj.getInt("totalSize")); // 保存总记录条数
				if (clearBeforeLoad) {
				    // Clearing and refilling both happen under the list's own lock, so another
				    // thread that synchronizes on the list never sees it half built.
				    synchronized (LoginActivity.getSchoolList(loginActivity)) {
                        LoginActivity.getSchoolList(loginActivity).clear(); // 清空学校列表
                        // Each element from index 1 on becomes one option, with id as its index
                        // and name as its label.
                        for (int i = 1; i < array.length(); i++) {
                            obj = (JSONObject) array.get(i);
                            option = new SpinnerOption();
                            option.index = obj.getInt("id");
                            option.label = obj.getString("name");
                            LoginActivity.getSchoolList(loginActivity).add(option);
                        }
	                }
					LoginActivity.getHandler(loginActivity).sendEmptyMessage(6);
				} else {
					LoginActivity.getHandler(loginActivity).sendEmptyMessage(5);
				}
			} catch (JSONException e) {
				// A parse error sends message 7 and a network failure sends message 9; in the
				// handler, both close the dialog and clear loading.
				LoginActivity.getHandler(loginActivity).sendEmptyMessage(7);
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void onFailure(final Throwable throwable) {
    	LoginActivity.getHandler(loginActivity).sendEmptyMessage(9);
		throwable.printStackTrace();
    }
    
}
