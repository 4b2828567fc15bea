/*
 * Shows the current user's repair records in a pull-to-refresh, load-more list, fetching one page
 * at a time. loadPage posts the page request and builds a ReservationRecordCallback with the page
 * number. addRecord, clearRecords, stopLoading and the static setters for the record limit and
 * current page are open to other classes for writing results back. The refreshing and loadingMore
 * flags keep at most one request active: each trigger is refused while either flag is set, and
 * stopLoading clears whichever one is set. recordMaps backs BaseListAdapter, so the list shows
 * only rows added through addRecord.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.valredex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseListAdapter;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.XListViewListener;
import unnamed.ReservationRecordItemClickListener;
import unnamed.ReservationRecordCallback;
import unnamed.UserInfoStore;
import unnamed.ReservationRecord;
import unnamed.ConnectionConfig;
import unnamed.Defaults;
import unnamed.ToastUtil;
import unnamed.ResourceIds;

/**
 * 报修记录列表界面Activity
 */
public class ReservationRecordActivity extends BaseActivity implements
		XListViewListener {
	/**
	 * Upper bound on shown rows checked in onLoadMore; it is 4 until setMaxRecords replaces it.
	 */
	private int maxRecords = 4;
	private int currentPage = 1;
	/**
	 * Replaced in onCreate with Defaults.defaultLevel before the first request is sent.
	 */
	private int pageSize = 1;
	private boolean loadingMore = false;
	private boolean refreshing = false;
	private XListView listView;
	private BaseListAdapter adapter; // 适配器
	private List records;
	private ConnectionConfig userSession; // 用户Session数据
	// 定义索引数据数组用于适配器
	private String[] mapKeys = new String[] { "type", "name", "state",
			"createTime" };
	/**
	 * Paired by position with mapKeys: the value under mapKeys[i] in a row map is shown in view
	 * viewIds[i] of the row layout.
	 */
	private int[] viewIds = new int[] { ResourceIds.recordItemType, ResourceIds.recordItemName,
			ResourceIds.recordItemState, ResourceIds.recordItemCreateTime };
	private ArrayList recordMaps;

	/**
	 * The page number is sent as pager.currentPage and is also given to the callback.
	 */
	private void loadPage(int page) {
		HttpClient client = new HttpClient();
		RequestParams params = new RequestParams();
		params.put("schoolInfo.id", userSession.getToken());
		params.put("user.id", userSession.getPort() + "");
		params.put("pager.currentPage", page + "");
		params.put("pager.pageSize", pageSize + "");
		client.post("http://service.example:9080/WGEService/query_getMaintainList.do", params,
				new ReservationRecordCallback(this, page));
	}

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		// 无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutReservationRecord);
		listView = (XListView) findViewById(ResourceIds.reservationRecordList);
		pageSize = Defaults.defaultLevel;
		userSession = UserInfoStore.getInstance().getUserInfo();
		records = new ArrayList();
		recordMaps = new ArrayList();
		// 创建适配器
		adapter = new BaseListAdapter(getApplicationContext(), this.recordMaps,
				ResourceIds.layoutReservationRecordItem, mapKeys, viewIds);
		this.listView.setAdapter(adapter);
		// 开启下拉刷新与上拉加载
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// 第一次自动刷新
		this.onRefresh2();
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ReservationRecordItemClickListener(this));
	}

	/**
	 * Appends to records and recordMaps together, so a record and its display row share one
	 * position. The adapter is not notified here.
	 */
	public final void addRecord(ReservationRecord rr) {
		this.records.add(rr);
		Map m = new HashMap();
		m.put(mapKeys[0], rr.getType());
		m.put(mapKeys[1], rr.getName());
		m.put(mapKeys[2], rr.getState());
		m.put(mapKeys[3], rr.getCreateTime());
		this.recordMaps.add(m);
	}

	public final void clearRecords() {
		this.records.clear();
		this.recordMaps.clear();
	}

	@Override
	public final void onRefresh2() {
		// A refresh requested while any request is running is dropped, and the pull indicator is
		// simply closed.
		if (loadingMore || refreshing) {
			listView.stopRefresh();
		} else {
			refreshing = true;
			this.loadPage(1);
		}
	}

	@Override
	public final void onLoadMore2() {
		if (loadingMore || refreshing) {
			listView.stopLoadMore();
		} else if (recordMaps.size() < maxRecords) {
			loadingMore = true;
			this.loadPage(currentPage + 1);
		} else {
			listView.stopLoadMore();
			ToastUtil.show2(getApplicationContext(), "全部记录以展示完", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Clears only one flag, with refreshing checked first; the trigger methods never set both
	 * flags at once.
	 */
	public final void stopLoading() {
		if (refreshing) {
			listView.stopRefresh();
			refreshing = false;
		} else if (loadingMore) {
			listView.stopLoadMore();
			loadingMore = false;
		}
	}

	public static void setMaxRecords(ReservationRecordActivity activity, int i) {
		activity.maxRecords = i;
	}

	public static void setCurrentPage(ReservationRecordActivity activity, int i) {
		activity.currentPage = i;
	}

	public static List getRecords(ReservationRecordActivity activity) {
		return activity.records;
	}

	public static boolean isRefreshing(ReservationRecordActivity activity) {
		return activity.refreshing;
	}

	public static BaseListAdapter getAdapter(ReservationRecordActivity activity) {
		return activity.adapter;
	}
}
