package com.fenlevel.smarthomehelper.communityservice;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.activity.SPActivity;

/**
 * 社区服务
 */
public class CommunityServiceActivity extends SPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("社区服务");
		setContentView(title);
	}
}
