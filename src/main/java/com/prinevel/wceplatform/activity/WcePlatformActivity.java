package com.prinevel.wceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import unnamed.ResourceIds;
import unnamed.ToastUtil;

/**
 * 水电气平台主界面：登记、历史、报修、报修记录、个人信息
 */
public class WcePlatformActivity extends BaseActivity implements View.OnClickListener {

	private boolean pluginMode = false;
	private long lastBackTime;

	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutWcePlatform);
		// 从智能家居主界面打开时为插件模式
		pluginMode = getIntent().getBooleanExtra("isPlugin", false);
		findViewById(ResourceIds.wceRegistrationButton).setOnClickListener(this);
		findViewById(ResourceIds.wceHistoryButton).setOnClickListener(this);
		findViewById(ResourceIds.wceReservationButton).setOnClickListener(this);
		findViewById(ResourceIds.wceReservationRecordButton).setOnClickListener(this);
		findViewById(ResourceIds.wceUserInfoButton).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		if (pluginMode || currentTime - lastBackTime < 5000) {
			finish();
		} else {
			lastBackTime = currentTime;
			ToastUtil.show2(getApplicationContext(), "再次点击返回键退出", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Class target = null;
		if (id == ResourceIds.wceRegistrationButton) {
			target = RegistrationRecordActivity.class;
		} else if (id == ResourceIds.wceHistoryButton) {
			target = HistoryActivity.class;
		} else if (id == ResourceIds.wceReservationButton) {
			target = ReservationActivity.class;
		} else if (id == ResourceIds.wceReservationRecordButton) {
			target = ReservationRecordActivity.class;
		} else if (id == ResourceIds.wceUserInfoButton) {
			target = UserInfoActivity.class;
		}
		startActivity(new Intent(getApplicationContext(), target));
	}
}
