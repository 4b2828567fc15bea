/*
 * Shows the entry menu with three tiles, for water, gas and electricity. Tapping a tile opens
 * RegistrationActivity with type 1, 2 or 3 when the stored user is certified; otherwise it shows
 * the certification prompt. The user info is read again in each onResume, and any touch using two
 * or more fingers is cancelled before it reaches the views.
 */
package com.prinevel.wceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.DialogUtils;
import unnamed.RegistrationRecordTouchListener;
import unnamed.UserInfoStore;
import unnamed.ConnectionConfig;
import unnamed.ResourceIds;

/**
 * 用水/气/电登记主界面
 * 
 */
public class RegistrationRecordActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout waterLayout;
	private LinearLayout gasLayout;
	private LinearLayout electricityLayout;

	/** 用户数据实体 */
	private ConnectionConfig userInfo;

	private TextView timeView;
	private TextView dateView;

	/**
	 * A single listener instance is shared by all three tiles.
	 */
	private View.OnTouchListener touchListener = new RegistrationRecordTouchListener(
			this);

	@Override
	protected final void setupWindow() {
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activityRegistrationRecord);

		waterLayout = (LinearLayout) findViewById(ResourceIds.recordWaterLayout);
		gasLayout = (LinearLayout) findViewById(ResourceIds.recordGasLayout);
		electricityLayout = (LinearLayout) findViewById(ResourceIds.recordElectricityLayout);

		// These lookups are discarded. timeView and dateView are set only through the static
		// setters below.
		findViewById(ResourceIds.recordTime);
		findViewById(ResourceIds.recordDate);
		findViewById(ResourceIds.recordNotice);
		
		waterLayout.setOnClickListener(this);
		gasLayout.setOnClickListener(this);
		electricityLayout.setOnClickListener(this);

		waterLayout.setOnTouchListener(touchListener);
		gasLayout.setOnTouchListener(touchListener);
		electricityLayout.setOnTouchListener(touchListener);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The user info is reloaded on every resume, so a certification finished on another screen
		// counts on return. It is also null until the first onResume has run.
		userInfo = UserInfoStore.getInstance().getUserInfo();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Changing the action to ACTION_CANCEL stops tiles from reacting to multi-finger presses.
		if (ev.getPointerCount() >= 2) {

			ev.setAction(MotionEvent.ACTION_CANCEL);
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == ResourceIds.recordWaterLayout) {
			
			// Logs the current year-month, in the same format RegistrationActivity uses for photo
			// file names.
			DialogUtils.log(getClass(), "getRegistrationTime-->" + getHelper());

			if (userInfo.isCertified()) {

				Intent intent = new Intent(getApplicationContext(),
						RegistrationActivity.class);
				// RegistrationActivity reads this key to choose its mode, so the two strings must
				// stay identical.
				intent.putExtra("registratoinType", 1);
				startActivity(intent);
			} else {
				
				DialogUtils.showCertificationPrompt(this);
			}
		} else if (v.getId() == ResourceIds.recordGasLayout) {
			
			DialogUtils.log(getClass(), "getRegistrationTime-->" + getHelper());

			if (userInfo.isCertified()) {

				Intent intent = new Intent(getApplicationContext(),
						RegistrationActivity.class);
				intent.putExtra("registratoinType", 2);
				startActivity(intent);
			} else {
				
				DialogUtils.showCertificationPrompt(this);
			}
		} else if (v.getId() == ResourceIds.recordElectricityLayout) {
			
			DialogUtils.log(getClass(), "getRegistrationTime-->" + getHelper());

			if (userInfo.isCertified()) {

				Intent intent = new Intent(getApplicationContext(),
						RegistrationActivity.class);
				intent.putExtra("registratoinType", 3);
				startActivity(intent);
			} else {
				
				DialogUtils.showCertificationPrompt(this);
			}
		}
	}

	/**
	 * Returns the year and a 1-based month without padding, because Calendar.MONTH starts at 0.
	 */
	private static String getHelper() {

		Calendar c = Calendar.getInstance();
		String yearMonth = c.get(Calendar.YEAR) + "-"
				+ (c.get(Calendar.MONTH) + 1);

		return yearMonth;
	}

	/**
	 * These accessors let other classes reach the time and date views, which this class never
	 * assigns itself.
	 */
	public static TextView getTimeView(RegistrationRecordActivity act) {

		return act.timeView;
	}

	public static void setTimeView(RegistrationRecordActivity act, TextView timeView) {

		act.timeView = timeView;
	}

	public static TextView getDateView(RegistrationRecordActivity act) {

		return act.dateView;
	}

	public static void setDateView(RegistrationRecordActivity act, TextView dateView) {

		act.dateView = dateView;
	}

}
