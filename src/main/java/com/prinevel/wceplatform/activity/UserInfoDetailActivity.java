/*
 * Shows the user's name, school, phone and room, plus water, gas and electricity usage. onCreate
 * binds the views. onResume reads the session again and fills the plain fields from it; when
 * online, it lengthens the room text and starts three requests through loadUsage, otherwise it
 * calls DialogUtils.handleNotLoggedIn. Each UserInfoDetailCallback carries a usage type, and the
 * static getters expose the water, gas and electricity views. Touches with two or more pointers
 * are turned into cancels, as on the info menu.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import unnamed.HttpClient;
import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.UserInfoDetailCallback;
import unnamed.UserInfoStore;
import unnamed.ConnectionConfig;
import unnamed.ResourceIds;

/**
 * 用户基本信息界面
 */
public class UserInfoDetailActivity extends BaseActivity implements
		View.OnClickListener {
	// 布局级件对象
	private TextView nameView;
	private TextView schoolView;
	private TextView phoneView;
	private TextView buildingView;
	private TextView waterView;
	private TextView gasView;
	private TextView electricityView;
	private ConnectionConfig userSession;

	/**
	 * The type picks the endpoint: 1 is water, 2 is gas, 3 is electricity. The room is sent as
	 * user.room.area, user.room.ridgepole and user.room.roomNum, with the token as schoolInfo.id.
	 */
	private void loadUsage(int type) {
		HttpClient client = new HttpClient();
		RequestParams params = new RequestParams();
		params.put("schoolInfo.id", userSession.getToken() + "");
		params.put("user.room.area", userSession.getUserId());
		params.put("user.room.ridgepole", userSession.getDeviceName());
		params.put("user.room.roomNum", userSession.getRoomNum());
		String url = "";
		switch (type) {
		case 1:
			url = "http://service.example:9080/WGEService/query_getUpReadNumAndMonthWaterRecord.do";
			break;
		case 2:
			url = "http://service.example:9080/WGEService/query_getUpReadNumAndMonthGasRecord.do";
			break;
		case 3:
			url = "http://service.example:9080/WGEService/query_getUpReadNumAndMonthElectricityRecord.do";
			break;
		default:
			break;
		}
		client.post(url, params, new UserInfoDetailCallback(this, type));
	}

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 屏蔽多点触控事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getPointerCount() >= 2) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutUserInfoDetail);
		nameView = (TextView) findViewById(ResourceIds.userDetailName);
		schoolView = (TextView) findViewById(ResourceIds.userDetailSchool);
		phoneView = (TextView) findViewById(ResourceIds.userDetailPhone);
		buildingView = (TextView) findViewById(ResourceIds.userDetailBuilding);
		waterView = (TextView) findViewById(ResourceIds.userDetailWater);
		gasView = (TextView) findViewById(ResourceIds.userDetailGas);
		electricityView = (TextView) findViewById(ResourceIds.userDetailElectricity);
		findViewById(ResourceIds.userDetailPanel);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userSession = UserInfoStore.getInstance().getUserInfo();
		nameView.setText(userSession.getSsid());
		schoolView.setText(userSession.getIpAddress());
		phoneView.setText(userSession.getMac());
		// Shown first as the plain value; only an online session replaces it with the longer room
		// text below.
		buildingView.setText(userSession.getPanoramicUrl());
		boolean online = userSession.getOnline();
		if (online) {
			// The parts are joined without separators, so "A", "1", "2" and "305" give "A12305室".
			buildingView.setText(userSession.getPanoramicUrl()
					+ userSession.getUserId() + userSession.getDeviceName()
					+ userSession.getRoomNum() + "室");
			// Three separate requests go out back to back and may answer in any order; each
			// callback is built with its own type.
			loadUsage(1);// 获取用户水费使用情况
			loadUsage(2);// 获取用户气费使用情况
			loadUsage(3);// 获取用户电费使用情况
		} else {
			DialogUtils.handleNotLoggedIn(this);
		}
	}

	public static TextView getWaterView(UserInfoDetailActivity activity) {
		return activity.waterView;
	}

	public static TextView getGasView(UserInfoDetailActivity activity) {
		return activity.gasView;
	}

	public static TextView getElectricityView(UserInfoDetailActivity activity) {
		return activity.electricityView;
	}
}
