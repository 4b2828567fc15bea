/*
 * Turns the server's reply for one page of report history into records on the
 * HistoryDetailActivity and refreshes its list. A reply of "1" or "2" is a status code and is
 * shown as a toast. Any other reply must be a JSON array whose first element carries the total
 * record count and whose later elements are records. The page number given at construction is
 * written back to the activity only after the whole page parses, so a failed page leaves the
 * previous page index in place.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.wceplatform.activity.HistoryDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报记录回调类
 */
public final class HistoryListCallback extends HttpCallback {

    /**
     * HistoryDetailActivity对象
     */
    private HistoryDetailActivity historyActivity;

    /**
     * 页码
     */
    private final int pageIndex;

    /**
     * 构造函数
     * 
     * @param context
     *            HistoryDetailActivity对象
     * @param pageNo
     *            页码
     */
    public HistoryListCallback(final HistoryDetailActivity context,
            final int pageNo) {
        super();
        this.historyActivity = context;
        this.pageIndex = pageNo;
    }

    @Override
    public void onSuccess(final String content) {
        JSONArray array;
        JSONObject obj;
        HouseAuthInfo authInfo;
        DialogUtils.logInfo(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            ToastUtil.show2(historyActivity.getApplicationContext(), "系统异常",
                    Toast.LENGTH_SHORT);
        } else if ("2".equals(content)) {
            ToastUtil.show2(historyActivity.getApplicationContext(), "查不到信息",
                    Toast.LENGTH_SHORT);
        } else {
            try {
                array = new JSONArray(content);
                // Element 0 is a header, not a record; its totalSize is kept as the activity's
                // total count.
                obj = array.getJSONObject(0);
                HistoryDetailActivity.setTotalCount(historyActivity, obj.getInt("totalSize")); // 总记录条数
                // During a refresh the old records are dropped so that this page replaces them;
                // otherwise the page is appended.
                if (HistoryDetailActivity.isRefreshing(historyActivity)) {
                    historyActivity.clearRecords();
                }
                historyActivity.getHelper();
                // Records start at element 1, so an array of four elements yields three records.
                for (int i = 1; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    authInfo = new HouseAuthInfo();
                    // Each JSON key goes into the setter it is paired with here; for example, id
                    // goes into setStatus and roomNum goes into setArea.
                    authInfo.setStatus(obj.getInt("id"));
                    authInfo.setArea(obj.getString("roomNum"));
                    authInfo.setRidgepole(obj.getString("registerTime"));
                    authInfo.setRoomNum(obj.getString("upReadNum"));
                    authInfo.setHouseOwner(obj.getString("readNum"));
                    authInfo.setIdType(obj.getString("image"));
                    authInfo.setIdNum(obj.getString("createTime"));
                    historyActivity.addRecord(authInfo);
                }
                DialogUtils.logInfo(getClass(), "historyRecords.size()-->" + 
                        HistoryDetailActivity.getRecords(historyActivity).size());
                DialogUtils.logInfo(getClass(), "data.size()-->" +
                        HistoryDetailActivity.getRecordMaps(historyActivity).size());
                HistoryDetailActivity.getAdapter(historyActivity).notifyDataSetChanged();
                HistoryDetailActivity.setPageIndex(historyActivity, pageIndex);
            } catch (JSONException e) {
                // Records added before the bad element stay in the list, and the adapter is still
                // notified so that it shows them.
                historyActivity.getHelper();
                e.printStackTrace();
                HistoryDetailActivity.getAdapter(historyActivity).notifyDataSetChanged();
                ToastUtil.show2(historyActivity.getApplicationContext(), "系统异常",
                        Toast.LENGTH_SHORT);
            } 
        }
    }

    @Override
    public void onFailure(final Throwable throwable) {
        historyActivity.getHelper();
        throwable.printStackTrace();
    }
    
}
