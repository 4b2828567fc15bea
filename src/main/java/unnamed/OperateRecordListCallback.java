/*
 * Handles the trace list reply for OperateRecordFragment. It always ends the load first. It then
 * shows the status layout for "1", for data and for failure, and the empty view for "2". A JSON
 * array is parsed into TraceItem objects in response order before bindItems runs.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OperateRecordListCallback extends ResponseCallback {

    private OperateRecordFragment fragment;

    OperateRecordListCallback(OperateRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        fragment.onLoadFinished();
        AppUtils.logInfo(this.getClass(), "content-->" + content);
        // "1": server error, "2": no records
        if ("1".equals(content)) {
            fragment.showOnly(fragment.statusLayout);
            ResourceIds.showToast(fragment.b(), "系统异常，下拉可以重新加载", Toast.LENGTH_SHORT);
        } else {
            if ("2".equals(content)) {
                fragment.showOnly(fragment.emptyView);
            } else {
                fragment.showOnly(fragment.statusLayout);
                fragment.items.clear();
                try {
                    JSONArray array = new JSONArray(content);
                    AppUtils.logInfo(this.getClass(), "jsons.length()-->" + array.length());
                    JSONObject jObject;
                    TraceItem item;
                    for (int i = 0; i < array.length(); i++) {
                        jObject = new JSONArray(content).getJSONObject(i);
                        item = new TraceItem();
                        // maintainOrderId and state are read but not kept. Reading them still
                        // makes a record that lacks either one, or holds a value that is not a
                        // number, throw JSONException.
                        jObject.getInt("maintainOrderId");
                        jObject.getInt("state");
                        item.stateName = jObject.getString("stateName");
                        item.describe = jObject.getString("describe");
                        item.operateTime = jObject.getString("operateTime");
                        item.operator = jObject.getString("operator");
                        fragment.items.add(item);
                    }
                    fragment.bindItems();

                } catch (JSONException e) {
                    // On a parse error bindItems is not called, so the list keeps its previous
                    // rows while items already holds the cleared or partial list.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure leaves items and the displayed rows unchanged and shows the status
        // layout with a toast.
        fragment.onLoadFinished();
        fragment.showOnly(fragment.statusLayout);
        ResourceIds.showToast(fragment.b(), "网络异常，下拉可以重新加载", Toast.LENGTH_SHORT);
        AppUtils.logInfo(this.getClass(), "onFailure");
        error.printStackTrace();
    }
}
