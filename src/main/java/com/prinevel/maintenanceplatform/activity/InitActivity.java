/*
 * Shows the init layout with no title bar, then 1.5 seconds later sends an empty message 0 to its
 * LoginRedirectHandler.
 */
package com.prinevel.maintenanceplatform.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import unnamed.LoginRedirectHandler;
import unnamed.ResourceIds;

public class InitActivity extends MaintenancePlatformActivity {
	private Handler handler = new LoginRedirectHandler(this);

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutInit);
		// Message code 0 posted after a 1500 ms delay; the handler decides what follows.
		handler.sendEmptyMessageDelayed(0, 1500);
	}
}
