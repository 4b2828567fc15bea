/*
 * Lets the user choose water, gas or electricity history and opens HistoryDetailActivity with the
 * matching type number. Each tab layout uses this activity as its click listener and a shared
 * HistoryTabTouchListener for touches. The anchor view and title text fields are reached only
 * through the static accessors. Touches with more than one finger are cancelled before dispatch,
 * and every resume checks the stored user and prompts for login when offline.
 */
package com.prinevel.wceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ConnectionConfig;
import unnamed.DialogUtils;
import unnamed.HistoryTabTouchListener;
import unnamed.ResourceIds;
import unnamed.UserInfoStore;

/**
 * The history view controller.
 *
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout waterLayout;
	private LinearLayout gasLayout;
	private LinearLayout electricityLayout;
	private View anchorView;
	private TextView titleText;
	/**
	 * Created with this activity during field initialization, before onCreate runs, and shared by
	 * all three tabs.
	 */
	private View.OnTouchListener touchListener = new HistoryTabTouchListener(this);
	private ConnectionConfig userInfo;
	
	
	public static void setAnchorView(HistoryActivity activity, View view) {
		activity.anchorView = view;
	}

	public static View getAnchorView(HistoryActivity activity) {
		return activity.anchorView;
	}
	
	public static TextView getTitleText(HistoryActivity activity) {
		return activity.titleText;
	}
	
	public static void setTitleText(HistoryActivity activity, TextView titleText) {
		activity.titleText = titleText;
	}
	
	
	
	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With two or more pointers the event becomes ACTION_CANCEL before dispatch, so the views
		// see a cancelled gesture rather than a multi-touch one.
		int count = ev.getPointerCount();
		if (count >= 2) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutHistory);
		
		waterLayout = (LinearLayout)findViewById(ResourceIds.idWaterLayout);
		gasLayout = (LinearLayout)findViewById(ResourceIds.idGasLayout);
		electricityLayout = (LinearLayout)findViewById(ResourceIds.idElectricityLayout);
		
		
		waterLayout.setOnClickListener(this);
		gasLayout.setOnClickListener(this);
		electricityLayout.setOnClickListener(this);
		
		waterLayout.setOnTouchListener(touchListener);
		gasLayout.setOnTouchListener(touchListener);
		electricityLayout.setOnTouchListener(touchListener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The extra key keeps its spelling "registratoinType", which the detail screens read back;
		// a click from any other view starts the activity without the extra, and the detail screen
		// then falls back to type 1.
		Intent intent = new Intent(HistoryActivity.this.getApplicationContext(), HistoryDetailActivity.class);
		if (id == ResourceIds.idWaterLayout) {
			intent.putExtra( "registratoinType", 1);
		} else if (id ==	ResourceIds.idGasLayout) {
			intent.putExtra( "registratoinType", 2);
		} else if (id ==	ResourceIds.idElectricityLayout) {
			intent.putExtra( "registratoinType", 3);
		}
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on each resume rather than once in onCreate, so a login state changed on
		// another screen is seen on return.
		userInfo = UserInfoStore.getInstance().getUserInfo();
		if (!userInfo.getOnline()) {
			DialogUtils.showLoginPrompt(this);
		}
	}
	
}
