/*
 * Fills the trace popup from the trace-list response, adding one inflated row per JSON array entry
 * to traceContainer. The replies "1" or "2", and any request failure, switch the popup to its
 * empty-state text instead. After the rows are added, it posts message 16 to the fragment's
 * handler, delayed so the loading state has lasted at least one second.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TraceResponseCallback extends ResponseCallback {
	private RepairOrderFragment owner;

	TraceResponseCallback(RepairOrderFragment fragment) {
		super();
		this.owner = fragment;
	}

	/**
	 * @param response
	 * @see unnamed.ResponseCallback#onSuccess(java.lang.String)
	 */
	@Override
	public final void onSuccess(String response) {
		AppUtils.logInfo(this.getClass(), "content-->" + response);
		// The plain replies "1" and "2" are treated as no trace data; any other reply is parsed as
		// a JSON array.
		if (!"1".equals(response) && !"2".equals(response)) { // 获取数据成功
			JSONArray json1;
			// One Article is reused for every entry; its values are put into the row's views
			// before the next entry overwrites them.
			Article currentRecord = new Article();
			try {
				json1 = new JSONArray(response);
				AppUtils.logInfo(this.getClass(), "jsons.length()-->"
						+ json1.length());
				// Rows are built only once a popup exists; otherwise the response is parsed and
				// dropped.
				if (owner.tracePopup != null) {
					JSONArray jsons = new JSONArray(response);
					for (int i = 0; i < json1.length(); i++) {
						JSONObject json = jsons.getJSONObject(i);
						// These values are unused, but getInt throws JSONException if a key is
						// missing. That ends the loop, keeps the rows already added and skips the
						// handler message.
						json.getInt("maintainOrderId");// 对应的工单号
						json.getInt("state");// 状态
						currentRecord.title = json.getString("stateName");// 状态名称
						currentRecord.summary = json.getString("describe");// 描述
						currentRecord.date = json
								.getString("operateTime");
						currentRecord.author = json.getString("operator");// 操作者
						View view = View.inflate(owner.getActivity(), ResourceIds.layoutTraceItem,
								null);
						owner.traceStateView = (TextView) view
								.findViewById(ResourceIds.traceItemState);
						owner.traceDescView = (TextView) view
								.findViewById(ResourceIds.traceItemDescribe);
						owner.traceStateView.setText(currentRecord
								.title);
						owner.traceDescView.setText(currentRecord
								.date
								+ "　" + currentRecord.summary);
						owner.traceStateView.setTextSize(16);
						owner.traceDescView.setTextSize(16);
						// The first entry in the array is drawn in red.
						if (i == 0) {
							owner.traceStateView.setTextColor(Color.rgb(255,0,0));
							owner.traceDescView.setTextColor(Color.rgb(255,0,0));
						}
						owner.traceContainer.addView(view);
						AppUtils.logInfo(this.getClass(), "addView()-->" + view);
					}
					long totalTime = System.currentTimeMillis()
							- owner.traceStartTime; // 消费的总时间
					// For example, 300 ms elapsed gives a 700 ms delay, and 1500 ms elapsed gives
					// a delay of 0.
					long consumetTime = 1000 - totalTime;
					AppUtils.logInfo(this.getClass(), "consumetTime-->"
							+ consumetTime);
					owner.handler.sendEmptyMessageDelayed(16,
							consumetTime <= 0 ? 0 : consumetTime);
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		} else {
			owner.showTraceContent(owner.loadingView);
		}
	}

	/**
	 * @param error
	 * @see unnamed.ResponseCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public final void onFailure(Throwable error) {
		// Failures are printed, and the popup leaves its loading state for the empty-state text.
		error.printStackTrace();
		owner.showTraceContent(owner.loadingView);
	}

}
