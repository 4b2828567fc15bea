/*
 * Loads one page of repair history into the history screen. The reply is a JSON array: its first
 * element carries the total size and the rest are orders. Each order is built field by field,
 * appended to the activity's order list and handed to addOrderToList. The adapter is then notified
 * and the page number stored. A refresh clears the list first, while paging appends.
 */
package unnamed;

import android.widget.Toast;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RepairHistoryLoadCallback extends ResponseCallback {

    private RepairHistoryRecordActivity activity;
    private final int position;

    public RepairHistoryLoadCallback(RepairHistoryRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(String content) {
        // The loading flag is cleared on every reply and on failure, whatever the content.
        RepairHistoryRecordActivity.setLoading(activity, false);
        AppUtils.logInfo(getClass(), "content-->" + content);
        if ("1".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "系统异常", Toast.LENGTH_SHORT);
        }
        // For "2" a message is shown, the refresh or load indicator stops and the list is left as
        // it is.
        if ("2".equals(content)) {
            ResourceIds.show(activity.getApplicationContext(), "维修单为空", Toast.LENGTH_SHORT);
            activity.stopRefreshOrLoad();
        } else {
            try {
                JSONArray jsons = new JSONArray(content);
                // 返回的第一个对象，包含有查询参数参考内容
                JSONObject jObject = jsons.getJSONObject(0);
                // An array of 6 elements gives the total from element 0 and 5 orders from elements
                // 1 to 5.
                int result = jObject.getInt("totalSize");
                RepairHistoryRecordActivity.setTotalCount(activity, result);

                if (RepairHistoryRecordActivity.isRefreshing(activity)) {
                    // The list is cleared only on refresh, so a load-more request appends to what
                    // is already shown.
                    activity.clearList();
                }

                activity.stopRefreshOrLoad();
                for (int i = 1; i < jsons.length(); i++) {
                    JSONObject jObj = jsons.getJSONObject(i);
                    RepairOrder order = new RepairOrder();
                    // Every key is read with a strict getter, so one missing field throws. Orders
                    // added before it stay in the lists, and the adapter is notified of them.
                    order.setId(jObj.getInt("id"));
                    order.setUserId(jObj.getInt("user"));
                    order.setArea(jObj.getString("area"));
                    order.setAreaName(jObj.getString("areaName"));
                    order.setRidgepole(jObj.getString("ridgepole"));
                    order.setRidgepoleName(jObj.getString("ridgepoleName"));
                    order.setFacilityConfig(jObj.getString("facilityConfig"));
                    order.setFacilityName(jObj.getString("facilityName"));
                    order.setName(jObj.getString("name"));
                    order.setTelephone(jObj.getString("telephone"));
                    order.setSpecificNum(jObj.getString("specificNum"));
                    order.setDescribe(jObj.getString("describe"));
                    order.setImage(jObj.getString("image"));
                    order.setRawState(jObj.getInt("rawState"));
                    order.setStateName(jObj.getString("stateName"));
                    order.setIsDel(jObj.getString("isDel"));
                    order.setRawAccept(jObj.getString("rawAccept"));
                    order.setRawIsAccept(jObj.getString("rawIsAccept"));
                    order.setHandleResult(jObj.getString("handleResult"));
                    order.setFinishTime(jObj.getString("finishTime"));
                    order.setQuality(jObj.getString("quality"));
                    order.setCommunity(jObj.getString("community"));
                    order.setCommunityName(jObj.getString("communityName"));
                    order.setCreateTime(jObj.getString("createTime"));
                    order.toString();

                    // The order list filled here is the one the item click listener and the delete
                    // callback index by position.
                    RepairHistoryRecordActivity.getOrderList(activity).add(order);
                    activity.addOrderToList(order);
                }

                AppUtils.logInfo(getClass(), "historyRecords.size()-->" + RepairHistoryRecordActivity.getOrderList(activity).size());
                AppUtils.logInfo(getClass(), "data.size()-->" + RepairHistoryRecordActivity.getDataList(activity).size());
                RepairHistoryRecordActivity.getAdapter(activity).notifyDataSetChanged();
                // The current page moves to this request's position only after the whole array has
                // parsed. On a parse error it stays where it was.
                RepairHistoryRecordActivity.setCurrentPage(activity, position);
            } catch (JSONException e) {
                // A body that is not a JSON array ends here and only stops the indicator. This
                // includes "1", which reaches this branch after its message.
                RepairHistoryRecordActivity.getAdapter(activity).notifyDataSetChanged();
                activity.stopRefreshOrLoad();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        // A network failure resets loading and the indicator without showing a message.
        RepairHistoryRecordActivity.setLoading(activity, false);
        activity.stopRefreshOrLoad();
        e.printStackTrace();
    }

}
