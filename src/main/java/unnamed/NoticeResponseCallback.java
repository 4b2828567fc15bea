/*
 * Handles the server response for the notice list. On success it dismisses the loading dialog,
 * reads the total from the first array element, saves it, updates paging for whichever load was
 * running, appends the notices in the rest of the array and rebuilds the list items. A reply of 1
 * or malformed JSON shows a system error toast. On failure it shows a network error toast and
 * stops any refresh or load-more indicator.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.prinevel.accessplatform.activity.NoticeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeResponseCallback extends ResponseCallback {
    private NoticeActivity activity;

    public NoticeResponseCallback(NoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String info) {
        AppUtils.dismissDialog(NoticeActivity.getLoadingDialog(this.activity));
        Logger.log("NoticeActivity", "content-->" + info).send();
        // The literal reply 1 is treated as an error and checked before any parsing.
        if("1".equals(info)) {
            ToastUtil2.makeText(this.activity.getApplicationContext(), "系统异常").show();
        }
        else {
            try {
                JSONArray array = new JSONArray(info);
                JSONObject retObject = array.getJSONObject(0);
                // The total is stored both in the activity and in shared preferences under the key
                // totalSize.
                NoticeActivity.setTotalCount(this.activity, retObject.getInt("totalSize"));
                SharedPreferences.Editor editor = this.activity.settings.edit();
                editor.putInt("totalSize", NoticeActivity.getTotalCount(this.activity));
                editor.commit();
                NoticeActivity.getListView(this.activity).setVisibility(View.VISIBLE);
                // Only the first matching mode is handled, in the order refresh, load more, first
                // load. A refresh clears both lists and resets the page to 1. Load more and first
                // load add one to the page, so page 2 becomes 3.
                if(NoticeActivity.isRefreshing(this.activity)) {
                    NoticeActivity.getItemMaps(this.activity).clear();
                    NoticeActivity.getNotices(this.activity).clear();
                    NoticeActivity.getListView(this.activity).stopRefresh();
                    NoticeActivity.setCurrentPage(this.activity, 1);
                    NoticeActivity.clearRefreshing(this.activity, false);
                }
                else {
                    if(NoticeActivity.isLoadingMore(this.activity)) {
                        NoticeActivity.getListView(this.activity).stopLoadMore();
                        NoticeActivity.clearLoadingMore(this.activity, false);
                        NoticeActivity.setCurrentPage(this.activity, NoticeActivity.getCurrentPage(this.activity) + 1);
                    }
                    else {
                        if(NoticeActivity.isInitialLoading(this.activity)) {
                            NoticeActivity.clearInitialLoading(this.activity, false);
                            NoticeActivity.setCurrentPage(this.activity, NoticeActivity.getCurrentPage(this.activity) + 1);
                        }
                    }
                }

                // The first element holds the paging info, notices follow it
                int i = 1;
                // An array that holds only the paging object adds no notices, but the list is
                // still rebuilt.
                while(i < array.length()) {
                    retObject = array.getJSONObject(i);
                    Notice notice = new Notice();
                    // A missing field makes getInt or getString throw JSONException, which stops
                    // the loop; notices added before it stay in the list.
                    notice.setNid(retObject.getInt("id"));
                    notice.setTitle(retObject.getString("title"));
                    notice.setContent(retObject.getString("content"));
                    notice.setSender(retObject.getString("sender"));
                    notice.setSendTime(retObject.getString("sendTime"));
                    notice.setType(retObject.getString("type"));
                    notice.setIsRead(retObject.getString("isRead"));
                    notice.setReadTime(retObject.getString("readTime"));
                    NoticeActivity.getNotices(this.activity).add(notice);
                    ++i;
                }

                this.activity.buildNoticeItems(NoticeActivity.getNotices(this.activity), NoticeActivity.getItemMaps(this.activity));
                return;
            }
            catch(JSONException e) {
                ToastUtil2.makeText(this.activity.getApplicationContext(), "系统异常").show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        AppUtils.dismissDialog(NoticeActivity.getLoadingDialog(this.activity));
        ToastUtil2.makeText(this.activity.getApplicationContext(), "网络异常").show();
        // The two checks are independent, so each running indicator is stopped; the current page
        // is not changed on failure.
        if(NoticeActivity.isRefreshing(this.activity)) {
            NoticeActivity.getListView(this.activity).stopRefresh();
            NoticeActivity.clearRefreshing(this.activity, false);
        }
        if(NoticeActivity.isLoadingMore(this.activity)) {
            NoticeActivity.getListView(this.activity).stopLoadMore();
            NoticeActivity.clearLoadingMore(this.activity, false);
        }
    }
}
