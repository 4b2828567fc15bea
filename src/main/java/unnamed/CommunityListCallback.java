/*
 * Turns the server's community-list reply into messages for the main screen's handler: "1" or "2"
 * give 8, a parse failure gives 6 and a transport error gives 4. A parsed reply is a JSON array
 * whose element 0 holds totalSize and whose later elements are id/name pairs. With refresh set,
 * the pairs replace the shared community list and 2 is sent; otherwise the list is untouched and
 * 20 carries the position and totalSize.
 */
package unnamed;

import android.os.Message;

import com.fenlevel.smarthomehelper.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: CommunityListCallback<br/>
 * 社区列表回调
 */
public final class CommunityListCallback extends ResponseCallback {

    private MainActivity activity;
    private final boolean refresh;
    private final int position;

    public CommunityListCallback(MainActivity activity, boolean refresh, int position) {
        this.activity = activity;
        this.refresh = refresh;
        this.position = position;
    }

    @Override
    public void onResponse(String content) {
        Logger2.log(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            // 系统异常
            MainActivity.getHandler(activity).sendEmptyMessage(8);
        } else if ("2".equals(content)) {
            MainActivity.getHandler(activity).sendEmptyMessage(8);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(content);
                int totalSize = ((JSONObject)jsonArray.get(0)).getInt("totalSize");
                if(refresh ) {
                    // Clearing and refilling happen under the list's own lock, so code that also
                    // locks it never sees a half-built list; the loop starts at 1 to skip the
                    // header element.
                    synchronized (MainActivity.getCommunities(activity)) {
                        MainActivity.getCommunities(activity).clear();
                        for (int i = 1; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            CodeMessage codeMessage = new CodeMessage();
                            codeMessage.code = jsonObject.getInt("id");
                            codeMessage.message = jsonObject.getString("name");
                            MainActivity.getCommunities(activity).add(codeMessage);
                        }
                    }
                    MainActivity.getHandler(activity).sendEmptyMessage(2);
                }else{
                    // Example: position 3 and totalSize 42 give what=20, arg1=3, arg2=42, which
                    // the main handler passes on to load the repair list.
                    Message msg = Message.obtain();
                    msg.arg1 = position;
                    msg.arg2 = totalSize;
                    msg.what = 20;
                    MainActivity.getHandler(activity).sendMessage(msg);
                }

            } catch (JSONException e) {
                MainActivity.getHandler(activity).sendEmptyMessage(6);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        MainActivity.getHandler(activity).sendEmptyMessage(4);
        e.printStackTrace();
    }

}
