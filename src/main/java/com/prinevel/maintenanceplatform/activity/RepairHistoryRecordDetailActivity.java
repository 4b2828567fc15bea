/*
 * Shows one repair order as swipeable pages and serves as the data source for those pages.
 * onCreate reads the order from the starting intent and the current user from the session, builds
 * two or three fragments, and hands them to a pager adapter that receives this activity. The query
 * and download methods read that same order and user to build their requests, so they only work
 * after onCreate has run, and their results go back through the callbacks the caller passes. Back
 * navigation first returns to the first page before leaving the screen.
 */
package com.prinevel.maintenanceplatform.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionManager;
import unnamed.DownloadCallback;
import unnamed.HttpCallback;
import unnamed.HttpRequester;
import unnamed.ImageLoader;
import unnamed.LogUtil;
import unnamed.OperateRecordFragment;
import unnamed.OnPageChangeListener;
import unnamed.RepairImagePaths;
import unnamed.RepairFeedbackFragment;
import unnamed.RepairOrder;
import unnamed.RepairRecordAdapter;
import unnamed.RepairRecordDetailFragment;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.UserInfo;

public class RepairHistoryRecordDetailActivity extends
		FragmentActivity implements View.OnClickListener, OnPageChangeListener {

	private UserInfo user;
	private ViewPager viewPager;
	/**
	 * Pages in pager order: detail, operation record, and for some orders feedback. It is null
	 * until onCreate runs.
	 */
	private List fragments;

	private RepairOrder repairOrder;

	/**
	 * Static access to the page list for code that holds the activity; it returns null if called
	 * before onCreate.
	 */
	public static List getFragments(RepairHistoryRecordDetailActivity activity) {
		return activity.fragments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.activity_repairrecord);
		
		viewPager = (ViewPager) findViewById(ResourceIds.viewpageview);
		// The starting intent must carry a serializable RepairOrder under "repairOrder", since the
		// state check below dereferences it.
		repairOrder = (RepairOrder) getIntent().getSerializableExtra("repairOrder");
		user = SessionManager.getInstance().getCurrentUser();
		
		List titles = new ArrayList();
		fragments = new ArrayList();
		RepairRecordDetailFragment repairRecordDetailFragment = new RepairRecordDetailFragment();
		fragments.add(repairRecordDetailFragment);
		OperateRecordFragment operateRecordFragment = new OperateRecordFragment();
		fragments.add(operateRecordFragment);
		// the feedback page is only shown for orders in state 5
		if (repairOrder.getRawState() == 5) {
			RepairFeedbackFragment repairFeedbackFragment = new RepairFeedbackFragment();
			fragments.add(repairFeedbackFragment);
		}
		// A limit of three covers every page, since there are at most three, so swiping never
		// destroys and rebuilds a fragment.
		viewPager.setOffscreenPageLimit(3);
		viewPager = (ViewPager) findViewById(ResourceIds.viewpageview);
		viewPager.setAdapter(new RepairRecordAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
	}
	
	public RepairOrder getRepairOrder() {
		return repairOrder;
	}

	/**
	 * Posts the current user's community id and the order id; the response is delivered to the
	 * given callback.
	 */
	public void queryMaintainTraceList(HttpCallback callback) {
		HttpRequester requester = new HttpRequester();
		RequestParams params = new RequestParams();
		params.add("community.id", user.getCommunityId());
		params.add("maintainOrder.id", repairOrder.getId()+"");
		LogUtil.logInfo(getClass(), "params.toString()-->"+params.toString());
		requester.post("http://repair.example:9082/RepairService/query_getMaintainTraceList.do", params, callback);
	}
	
	/**
	 * Follows the same pattern as the trace query but is keyed only by the order id.
	 */
	public void queryOrderFeedbackList(HttpCallback callback) {
		HttpRequester requester = new HttpRequester();
		RequestParams params = new RequestParams();
		params.add("maintainOrder.id", repairOrder.getId()+"");
		LogUtil.logInfo(getClass(), "params.toString()-->"+params.toString());
		requester.post("http://repair.example:9082/RepairService/query_getOrderFeedbackList.do", params, callback);
	}

	/**
	 * Builds the download address from the community id, the user id and the order's image name,
	 * and saves into the repair image folder on external storage.
	 */
	public void downloadFacilityPhoto(DownloadCallback callback) {
		String SDCard = Environment.getExternalStorageDirectory() + RepairImagePaths.repairImagePath;
		LogUtil.logInfo(getClass(), "SDCard-->"+SDCard);
		String urlPath = "http://repair.example:9082/RepairService/facilityPoto/" + user.getCommunityId() + "/" + user.getUserId()
				+ "/" + repairOrder.getImage();
		LogUtil.logInfo(getClass(), "urlPath-->"+urlPath);
		String tmpName = repairOrder.getImage();
		// Strips the extension for the save name: "pump.v2.jpg" has its last dot at index 7,
		// giving "pump.v2", and a name with no dot is kept whole.
		int index = tmpName.lastIndexOf(".") != -1 ? tmpName.lastIndexOf(".") : tmpName
				.length();
		String saveFileName = tmpName.substring(0, index);
		LogUtil.logInfo(getClass(), "saveFileName-->"+saveFileName);
		new ImageLoader().download(urlPath, SDCard, saveFileName, callback);
	}

	@Override
	public void onBackPressed() {
		// From any page other than the first, back jumps to the first page; only from the first
		// page does the screen close.
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Jumps to the second page with a smooth scroll.
		if (id == ResourceIds.btn_repairinfo) {
			viewPager.setCurrentItem(1, true);
		}else if (id == ResourceIds.btn_orderstate) {
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float arg1) {
	}

	@Override
	public void onPageSelected(int position) {

	}

}
