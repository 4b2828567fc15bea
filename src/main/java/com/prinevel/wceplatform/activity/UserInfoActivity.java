/*
 * A menu of three panels that open the basic info, info update and campus authentication screens.
 * Each panel uses this activity as its click listener and shares one UserInfoTouchListener.
 * onClick picks the screen to start from the clicked view's id. touchedView and titleView are used
 * here only through the static getters and setters, which let other classes store and read them.
 * Touches with two or more pointers are rewritten as cancels before they are dispatched.
 */
package com.prinevel.wceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.UserInfoTouchListener;
import unnamed.ResourceIds;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout userInfoLayout; // 用户信息面板
	private LinearLayout updateLayout; // 个人信息修改面板
	private LinearLayout authLayout; // 获取校园认证信息面板
	private View touchedView;
	/**
	 * One instance serves all three panels, so any state it keeps is shared between them.
	 */
	private View.OnTouchListener touchListener = new UserInfoTouchListener(this);
	private TextView titleView;

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		// 无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 屏蔽多点触控事件的分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 判断是否存在多点触控
		if (event.getPointerCount() >= 2) {
			// 触发事件取消
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		// The event is still dispatched after being rewritten, so the views receive ACTION_CANCEL
		// instead of a multi-finger gesture.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 点击监听处理
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		// Ids that match none of the three panels start nothing.
		if (id == ResourceIds.userInfoDetailEntry) {
			// 启动用户基本信息界面
			intent = new Intent(getApplicationContext(),
					UserInfoDetailActivity.class);
			startActivity(intent);
		} else if (id == ResourceIds.userInfoUpdateEntry) {
			// 启动信息修改界面
			intent = new Intent(getApplicationContext(),
					UserInfoUpdateActivity.class);
			startActivity(intent);
		} else if (id == ResourceIds.userInfoAuthEntry) {
			// 启动校园认证界面
			intent = new Intent(getApplicationContext(),
					UserInfoAuthenticationActivity.class);
			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutUserInfo);
		// 初始化布局组件对象
		userInfoLayout = (LinearLayout) findViewById(ResourceIds.userInfoDetailEntry);
		updateLayout = (LinearLayout) findViewById(ResourceIds.userInfoUpdateEntry);
		authLayout = (LinearLayout) findViewById(ResourceIds.userInfoAuthEntry);
		// 添加点击监听器
		userInfoLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		// 添加点击事件触碰监听器
		userInfoLayout.setOnTouchListener(touchListener);
		updateLayout.setOnTouchListener(touchListener);
		authLayout.setOnTouchListener(touchListener);
	}

	public static void setTouchedView(UserInfoActivity activity, View view) {
		activity.touchedView = view;
	}

	public static TextView getTitleView(UserInfoActivity activity) {
		return activity.titleView;
	}

	public static void setTitleView(UserInfoActivity activity, TextView textView) {
		activity.titleView = textView;
	}

	public static View getTouchedView(UserInfoActivity activity) {
		return activity.touchedView;
	}
}
