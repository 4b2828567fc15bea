/*
 * Splash screen: it shows the init layout and, two seconds after creation, sends message 0 to an
 * InitHandler built with this activity.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import unnamed.InitHandler;
import unnamed.ResourceIds;

public class InitActivity extends BaseActivity {

	/**
	 * Created with this activity during field initialization, so it exists before onCreate posts
	 * to it.
	 */
	private Handler handler = new InitHandler(this);

	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutInit);
		// Hand over to the handler after two seconds.
		handler.sendEmptyMessageDelayed(0, 2000);
	}

}
