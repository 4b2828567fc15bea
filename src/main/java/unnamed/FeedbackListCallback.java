/*
 * Handles the reply to the feedback query started by RepairFeedbackFragment.onRefresh2. Every path
 * first calls onLoadFinished, which releases the loading guard and stops the pull-refresh. It then
 * chooses which status view to show, and for a JSON array it builds Feedback items and binds them
 * to the list.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackListCallback extends ResponseCallback {

    private RepairFeedbackFragment fragment;

    FeedbackListCallback(RepairFeedbackFragment fragment) {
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
                // Old items are cleared before parsing. If parsing throws, the cleared list is
                // still bound and an error is shown.
                fragment.items.clear();
                try {
                    JSONArray array = new JSONArray(content);
                    AppUtils.logInfo(this.getClass(), "jsons.length()-->" + array.length());
                    JSONObject jObject;
                    Feedback item;
                    // Added in reverse order of the response
                    for (int i = array.length() - 1; i >= 0; i--) {
                        // For a response [a, b, c], the items list becomes [c, b, a].
                        jObject = new JSONArray(content).getJSONObject(i);
                        item = new Feedback();
                        // A missing key raises JSONException and ends the loop, so only the items
                        // added so far get bound.
                        item.id = jObject.getInt("id");
                        item.feedbacks = jObject.getString("feedbacks");
                        item.maintainOrder = jObject.getString("maintainOeder");
                        item.createTime = jObject.getString("createTime");
                        item.picture = jObject.getString("picture");
                        fragment.items.add(item);
                    }
                    // bindItems rebuilds the adapter rows from items, so it must run after the
                    // loop.
                    fragment.bindItems();

                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.bindItems();
                    ResourceIds.showToast(fragment.b(), "系统异常，下拉可以重新加载", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure leaves the existing items and rows in place; it only shows the status
        // layout and a toast.
        fragment.onLoadFinished();
        fragment.showOnly(fragment.statusLayout);
        ResourceIds.showToast(fragment.b(), "网络异常，下拉可以重新加载", Toast.LENGTH_SHORT);
        AppUtils.logInfo(this.getClass(), "onFailure");
        error.printStackTrace();
    }
}
