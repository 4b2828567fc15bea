/*
 * Fills the main screen's community list from a server reply and reports the outcome through its
 * handler. The progress dialog is dismissed first on both the reply and the error path. "1" sends
 * 8; otherwise elements from index 1 of the JSON array are appended as id/name pairs and 2 is
 * sent, while a parse failure sends 6 and a transport error 4.
 */
package unnamed;

import com.fenlevel.smarthomehelper.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: CommunityRefreshCallback<br/>
 * 刷新列表的回调
 */
public final class CommunityRefreshCallback extends ResponseCallback {

    private MainActivity activity;

    public CommunityRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
        Logger2.log(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            // 系统异常
            MainActivity.getHandler(activity).sendEmptyMessage(8);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(content);
                // Entries are added to whatever the list already holds, without clearing or
                // locking it; if parsing fails midway, the entries added before the failure stay
                // in the list.
                for (int i = 1; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    CodeMessage codeMessage = new CodeMessage();
                    codeMessage.code = jsonObject.getInt("id");
                    codeMessage.message = jsonObject.getString("name");
                    MainActivity.getCommunities(activity).add(codeMessage);
                }
                MainActivity.getHandler(activity).sendEmptyMessage(2);
            } catch (JSONException e) {
                MainActivity.getHandler(activity).sendEmptyMessage(6);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.dismissDialog(MainActivity.getProgressDialog(activity));
        MainActivity.getHandler(activity).sendEmptyMessage(4);
        e.printStackTrace();
    }
}
