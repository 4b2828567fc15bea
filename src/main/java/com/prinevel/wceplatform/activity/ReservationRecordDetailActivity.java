/*
 * Shows one repair record passed in the launching intent under the "record" extra, then asks the
 * server for that record's details. onCreate binds ten text views, fills them at once from the
 * passed record through showRecord, and posts the record's id with a
 * ReservationRecordDetailCallback. The public showRecord and the static getRecord let other
 * classes read the record and redraw the screen. The extra must be present, because its fields and
 * id are read straight away.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ReservationRecordDetailCallback;
import unnamed.UserInfoStore;
import unnamed.ReservationRecord;
import unnamed.ResourceIds;

/**
 * 报修记录详情Activity
 */
public class ReservationRecordDetailActivity extends BaseActivity {
	private ReservationRecord record; // 由上一个界面传递过来的报修记录

	private TextView typeView;
	private TextView nameView;
	private TextView telView;
	private TextView addressView;
	private TextView stateView;
	private TextView createTimeView;
	private TextView schoolNameView;
	private TextView describeView;
	private TextView handlerView;
	private TextView finishView;

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		// 无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 将报修记录数据动态设置到界面上
	 */
	public final void showRecord() {
		// Each view takes one getter of the current record; calling this again after the record
		// changes refreshes the screen.
		typeView.setText(record.getType());
		nameView.setText(record.getName());
		telView.setText(record.getTel());
		addressView.setText(record.getAddress());
		stateView.setText(record.getHandleResult());
		createTimeView.setText(record.getCreateTime());
		schoolNameView.setText(record.getState());
		describeView.setText(record.getDescribe());
		handlerView.setText(record.getServicePerson());
		finishView.setText(record.getServiceTime());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutReservationRecordDetail);
		typeView = (TextView) findViewById(ResourceIds.recordDetailType);
		nameView = (TextView) findViewById(ResourceIds.recordDetailName);
		telView = (TextView) findViewById(ResourceIds.recordDetailTel);
		addressView = (TextView) findViewById(ResourceIds.recordDetailAddress);
		stateView = (TextView) findViewById(ResourceIds.recordDetailHandleResult);
		createTimeView = (TextView) findViewById(ResourceIds.recordDetailCreateTime);
		schoolNameView = (TextView) findViewById(ResourceIds.recordDetailState);
		describeView = (TextView) findViewById(ResourceIds.recordDetailDescribe);
		handlerView = (TextView) findViewById(ResourceIds.recordDetailServicePerson);
		finishView = (TextView) findViewById(ResourceIds.recordDetailServiceTime);
		UserInfoStore.getInstance().getUserInfo();
		// Read only after all views are bound, because showRecord writes into them immediately.
		record = (ReservationRecord) getIntent().getSerializableExtra("record");
		// 将报修记录数据动态设置到界面上
		showRecord();
		// 网络请求，获取详情数据
		int id = record.getId();
		HttpClient client = new HttpClient();
		RequestParams params = new RequestParams();
		params.put("maintain.id", id + "");
		// Unlike the other requests in these screens, postWithContext also receives this activity
		// along with the URL, parameters and callback.
		client.postWithContext(this, "http://service.example:9080/WGEService/query_maintainInfo.do",
				params, new ReservationRecordDetailCallback(this));
	}

	public static ReservationRecord getRecord(ReservationRecordDetailActivity activity) {
		return activity.record;
	}
}
