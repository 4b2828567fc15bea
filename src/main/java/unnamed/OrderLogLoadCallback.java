/*
 * Builds the trace view for a repair order from its log entries. Replies "1" or "2" show the empty
 * trace view. Any other body is parsed as a JSON array, and each entry becomes an inflated row,
 * showing its state name and its time followed by its description, that is added to the trace
 * layout. A delayed handler message then keeps the loading phase at least one second long.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderLogLoadCallback extends ResponseCallback {

    private RepairHistoryRecordActivity activity;

    public OrderLogLoadCallback(RepairHistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String content) {
        AppUtils.logInfo(getClass(), "content-->" + content);
        // Any body other than "1" or "2" is treated as a JSON array.
        if ("1".equals(content) || "2".equals(content)) {
            activity.showTraceView(RepairHistoryRecordActivity.getTraceEmptyView(activity));
        } else {
            // One Article is reused as a holder for every entry, and its fields are overwritten on
            // each pass before the row reads them.
            Article ti = new Article();

            try {
                JSONArray jsons = new JSONArray(content);
                AppUtils.logInfo(getClass(), "jsons.length()-->" + jsons.length());
                // Rows are built only while the trace popup exists. Without it the array is parsed
                // and nothing is shown.
                if (RepairHistoryRecordActivity.getTracePopup(activity) != null) {
                    for (int i = 0; i < jsons.length(); i++) {
                        JSONObject orderLog = new JSONArray(content).getJSONObject(i);

                        int maintainOrderId = orderLog.getInt("maintainOrderId");
                        int state = orderLog.getInt("state");
                        String stateName = orderLog.getString("stateName");
                        String describe = orderLog.getString("describe");
                        String operateTime = orderLog.getString("operateTime");
                        String operator = orderLog.getString("operator");
                        ti.title = stateName;
                        ti.url = describe;
                        ti.summary = operateTime;
                        ti.date = operator;

                        // 监视跟踪的参数传递
                        View v = View.inflate(activity.getApplicationContext(), ResourceIds.traceItemLayout, null);
                        // The activity's status view field is repointed at each new row, so after
                        // the loop it refers to the last row added.
                        RepairHistoryRecordActivity.setStatusView(activity, (TextView) v.findViewById(ResourceIds.traceStatusText));
                        RepairHistoryRecordActivity.setContentView2(activity, (TextView) v.findViewById(ResourceIds.traceContentText));
                        RepairHistoryRecordActivity.getStatusView(activity).setText(ti.title);
                        RepairHistoryRecordActivity.getContentView(activity).setText(ti.summary + "　" + ti.url);
                        RepairHistoryRecordActivity.getStatusView(activity).setTextSize(16);
                        RepairHistoryRecordActivity.getContentView(activity).setTextSize(16);
                        // The first entry, at index 0, is drawn in red, and later rows keep the
                        // layout's color.
                        if (i == 0) {
                            RepairHistoryRecordActivity.getStatusView(activity).setTextColor(Color.rgb(255, 0, 0));
                            RepairHistoryRecordActivity.getContentView(activity).setTextColor(Color.rgb(255, 0, 0));
                        }
                        RepairHistoryRecordActivity.getTraceLayout(activity).addView(v);
                        AppUtils.logInfo(getClass(), "addView()-->" + v);
                    }

                    // 最小间隔1秒钟
                    long consumetTime = 1000 - (System.currentTimeMillis() - RepairHistoryRecordActivity.getTraceStartTime(activity));
                    AppUtils.logInfo(getClass(), "consumetTime-->" + consumetTime);
                    // If the trace started 300 ms ago, the delay is 1000 - 300 = 700 ms. If it
                    // started 1500 ms ago, the result is -500, which is clamped to 0, so the
                    // message goes out at once.
                    RepairHistoryRecordActivity.getHandler(activity).sendEmptyMessageDelayed(0x10, (consumetTime <= 0) ? 0 : consumetTime);
                }

            } catch (JSONException e) {
                // A malformed entry stops the loop. Rows already added stay, and the delayed
                // message is not sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        // A failure only prints the trace, and no empty view is shown.
        error.printStackTrace();
    }

}
