/*
 * Appends one page of schools to LoginActivity's list and decides whether more pages are needed.
 * Reply "1" sends message 8. Otherwise, element 0 of the JSON array holds the total count, which
 * is stored through setSchoolIndex, and the other elements are added as options without clearing
 * the list first. Any other reply that is not an array, such as "2", fails to parse and sends
 * message 7.
 */
package unnamed;

import android.os.Message;

import com.prinevel.wceplatform.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载下一批次学校的回调类
 */
public final class SchoolPageCallback2 extends HttpCallback {
    
    /**
     * 当前页码
     */
    private final int pageIndex;

    /**
     * LoginActivity对象
     */
    private LoginActivity loginActivity;

    /**
     * 初始化成员
     * 
     * @param context
     *            LoginActivity对象
     * @param pageNo
     *            当前页码
     */
    public SchoolPageCallback2(final LoginActivity context,
    									final int pageNo) {
        super();
        this.loginActivity = context;
        this.pageIndex = pageNo;
    }

    @Override
    public void onSuccess(final String content) {
    	JSONArray array;
    	JSONObject obj;
    	SpinnerOption option;
        if (LoginActivity.getDialog(loginActivity) != null) {
            LoginActivity.getDialog(loginActivity).dismiss();
        }
    	DialogUtils.logInfo(getClass(), "content-->" + content);
    	if ("1".equals(content)) {
            LoginActivity.getHandler(loginActivity).sendEmptyMessage(8);
        } else {
            try {
				array = new JSONArray(content);
				obj = (JSONObject) array.get(0);
				LoginActivity.setSchoolIndex(loginActivity, obj.getInt("totalSize"));
				for (int i = 1; i < array.length(); i++) {
                    obj = (JSONObject) array.get(i);
                    option = new SpinnerOption();
                    option.index = obj.getInt("id");
                    option.label = obj.getString("name");
                    LoginActivity.getSchoolList(loginActivity).add(option);
                }
				// While the list holds fewer schools than the total, code 5 is sent with the next
				// page number in msg.obj. For example, a total of 25 with 20 held after page 2
				// sends 5 with obj 3, while 25 of 25 sends 6.
				if (LoginActivity.getSchoolList(loginActivity).size() < LoginActivity.getSchoolIndex(loginActivity)) {
					Message message = Message.obtain();
					message.what = 5;
					message.obj = pageIndex + 1;
					LoginActivity.getHandler(loginActivity).sendMessage(message);
				} else {
					LoginActivity.getHandler(loginActivity).sendEmptyMessage(6);
				}
			} catch (JSONException e) {
				LoginActivity.getHandler(loginActivity).sendEmptyMessage(7);
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void onFailure(final Throwable throwable) {
    	// A network failure sends message 9, which closes the dialog and clears loading.
    	LoginActivity.getHandler(loginActivity).sendEmptyMessage(9);
		throwable.printStackTrace();
    }
    
}
