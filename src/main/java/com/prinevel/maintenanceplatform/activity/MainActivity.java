/*
 * Shows the main menu with three buttons that open the registration, user info and repair screens.
 * Unless the intent has isPlugin set to true, it first sends the installed version code and file
 * name to a version query, and VersionCheckCallback handles the reply. In plugin mode one back
 * press closes the screen; otherwise two presses within 5 seconds are needed. Touches with two or
 * more pointers are turned into a cancel. As a Settings implementation, it stores a non-empty
 * image directory in the static RepairImagePaths.repairImagePath.
 */
package com.prinevel.maintenanceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.prinevel.maintenanceplatform.view.RepairMainButton;

import unnamed.AppUpdater;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.RepairImagePaths;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.Settings;
import unnamed.VersionCheckCallback;

public class MainActivity extends MaintenancePlatformActivity implements
		View.OnClickListener, Settings {
	private RepairMainButton registrationButton;
	private RepairMainButton userInfoButton;
	private RepairMainButton repairButton;
	private long lastBackPressTime;
	/**
	 * Read from the "isPlugin" intent extra. When true, the update check is skipped and the first
	 * back press finishes the activity.
	 */
	private boolean pluginMode = false;

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutMain);
		registrationButton = (RepairMainButton) findViewById(ResourceIds.idRegistrationButton);
		userInfoButton = (RepairMainButton) findViewById(ResourceIds.idUserInfoButton);
		repairButton = (RepairMainButton) findViewById(ResourceIds.idRepairButton);

		Intent intent = getIntent();
		if (intent != null) {
			pluginMode = intent.getBooleanExtra("isPlugin", false);
		}
		if (!pluginMode) {
			AppUpdater appUpdater = new AppUpdater(this);
			// The version code comes from the context held by the updater and is passed to the
			// callback so it can compare versions.
			int versionCode = AppUpdater.getVersionCode(appUpdater.context);
			HttpClient httpClient = new HttpClient();
			RequestParams requestParams = new RequestParams();
			requestParams.put("fileName", "RepairHelper.apk");
			httpClient
					.send("http://service-host.example:9082/RepairService/RepairService/query_getDownloadVersion.do",
							requestParams,
							new VersionCheckCallback(appUpdater, versionCode));
		}

		registrationButton.setOnClickListener(this);
		userInfoButton.setOnClickListener(this);
		repairButton.setOnClickListener(this);
	}

	@Override
	public final void setImageDir(String imagePath) {
		// The null and empty checks leave the current path unchanged. The literal comes first in
		// equals, so null never throws.
		if (!"".equals(imagePath) && imagePath != null) {
			RepairImagePaths.repairImagePath = imagePath;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any event with two or more pointers becomes ACTION_CANCEL before dispatch, so child
		// views treat that gesture as cancelled.
		if (event.getPointerCount() >= 2) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Plugin mode exits on the first press. Otherwise the 5000 ms rule applies, and
		// lastBackPressTime starts at 0, so the first press shows the toast.
		if (pluginMode || currentTime - lastBackPressTime < 5000) {
			finish();
		} else {
			lastBackPressTime = currentTime;
			ResourceIds.showToast(getApplicationContext(), "再次点击返回键退出", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		AppUtils.logInfo(MainActivity.this.getClass(), "onClick");
		if (i == ResourceIds.idRegistrationButton) {
			startActivity(new Intent(getApplicationContext(),
					RegistrationRepairActivity.class));
		} else if (i == ResourceIds.idUserInfoButton) {
			startActivity(new Intent(getApplicationContext(),
					UserInfoActivity.class));
		} else if (i != ResourceIds.idNoActionButton && i != ResourceIds.idNoActionView) {
			if (i == ResourceIds.idRepairButton) {
				startActivity(new Intent(getApplicationContext(),
						MainTabRepair.class));
			}
		} else {
			startActivity(new Intent(getApplicationContext(), RepairHistoryRecordActivity.class));
		}
	}
}
