/*
 * Status screen that shows the current Wi-Fi SSID, the session user's name, the online flag and
 * the session key. The values are refreshed on create, on every resume, and through a click
 * listener on the refresh view.
 */
package com.fenlevel.smarthomehelper.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.application.Application;

import unnamed.FeedBackClickListener;
import unnamed.WifiInfoHelper;

public class FeedBackActivity extends SPActivity{
	private TextView	wifiNameView;
	private TextView	userNameView;
	private TextView	refreshView;
	private TextView	responseContentView;
	private TextView	loginStateView;
	
	/**
	 * 刷新页面信息
	 */
	public final void updateViews(){
		// A new WifiInfoHelper is built on each refresh, so the SSID reflects the moment of the
		// call. The online flag is shown as the text true or false, and a null user session would
		// throw here.
		WifiInfoHelper wifiInfoHelper = new WifiInfoHelper(FeedBackActivity.this);
        wifiNameView.setText(wifiInfoHelper.ssid);
        Application application	=	(Application)getApplication();
        userNameView.setText(application.getUserSession().getUserName());
        loginStateView.setText(application.isNetworkOnline()+"");
        responseContentView.setText(application.getSessionKey());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		wifiNameView			=	(TextView)findViewById(R.id.tv_feedback_wifiName);
		userNameView			=	(TextView)findViewById(R.id.tv_feedback_userName);
		loginStateView			=	(TextView)findViewById(R.id.tv_feedback_loginState);
		findViewById(R.id.tv_feedback_flag);
		refreshView				=	(TextView)findViewById(R.id.tv_feedback_refresh);
		findViewById(R.id.tv_feedback_isWaitSelvertResponse);
		responseContentView		=	(TextView)findViewById(R.id.tv_feedback_selvertResponseContent);
		
		refreshView.setOnClickListener(new FeedBackClickListener(this));
		
		updateViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		updateViews();
	}
	
}
