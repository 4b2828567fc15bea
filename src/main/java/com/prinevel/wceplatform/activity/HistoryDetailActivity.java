/*
 * Shows a paged, pull-to-refresh list of one kind of record (1 water, 2 gas, 3 electricity, taken
 * from the launching intent) by POSTing pager parameters to that kind's endpoint. onRefresh2 asks
 * for page 1, and onLoadMore2 asks for the page after pageIndex while fewer rows are shown than
 * totalCount. Replies go to HistoryListCallback, and the static setters let outside code update
 * pageIndex and totalCount. The refreshing and loadingMore flags allow one request at a time, and
 * getHelper clears whichever flag is set. addRecord keeps records and recordMaps in step, so one
 * row position indexes both.
 */
package com.prinevel.wceplatform.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.valredex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseListAdapter;
import unnamed.ConnectionConfig;
import unnamed.Defaults;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryListCallback;
import unnamed.HouseAuthInfo;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.ToastUtil;
import unnamed.UserInfoStore;
import unnamed.XListViewListener;

/**
 * The history detail view controller.
 *
 */
public class HistoryDetailActivity extends BaseActivity implements XListViewListener {
	
	private TextView titleText;
	private XListView listView;
	private BaseListAdapter adapter;
	private ConnectionConfig userInfo;
	
	private List records;
	private ArrayList recordMaps;
	
	/**
	 * This is the limit onLoadMore2 compares against until setTotalCount replaces it.
	 */
	private int totalCount = 4;
	private int pageIndex = 1;
	/**
	 * onCreate replaces this with Defaults.defaultLevel before any request is sent.
	 */
	private int pageSize = 1;
	private int recordType = 1;
	private boolean loadingMore = false;
	private boolean refreshing = false;
	
	/**
	 * These arrays run in parallel: the adapter puts the value stored under columnKeys[i] into
	 * view columnIds[i], so both need the same length and order, and addRecord must use the same
	 * keys.
	 */
	private String[] columnKeys = new String[]{"roomNum", "registerTime", "upReadNum", "readNum"};
	private int[] columnIds = new int[]{ResourceIds.idItemRoomNum, ResourceIds.idItemRegisterTime, ResourceIds.idItemUpReadNum, ResourceIds.idItemReadNum};

	private void loadPage(final int newPageIndex) {
		HttpClient httpClient = new HttpClient();
		RequestParams params = new RequestParams();
		params.put("schoolInfo.id", userInfo.getToken());
		params.put("user.id", userInfo.getPort() + "");
		params.put("pager.currentPage", newPageIndex + "");
		params.put("pager.pageSize", pageSize + "");
		String url = "";
		if (recordType == 1) {
			url = "http://service.example:9080/WGEService/query_waterRecordList.do";
		} else if (recordType == 2) {
			url = "http://service.example:9080/WGEService/query_gasRecordList.do";
		} else if (recordType == 3) {
			url = "http://service.example:9080/WGEService/query_electricityRecordList.do";
		}
		// pageIndex itself is not changed here; only setPageIndex moves it, and the callback is
		// given the page that was requested.
		httpClient.post(url, params, new HistoryListCallback(this, newPageIndex));
	}

	public static void setPageIndex(HistoryDetailActivity activity, int newPageIndex) {
		activity.pageIndex = newPageIndex;
	}
	public static int getRecordType(HistoryDetailActivity activity) {
		return activity.recordType;
	}
	public static void setTotalCount(HistoryDetailActivity activity, int newTotalCount) {
		activity.totalCount = newTotalCount;
	}
	public static ArrayList getRecordMaps(HistoryDetailActivity activity) {
		return activity.recordMaps;
	}
	public static BaseListAdapter getAdapter(HistoryDetailActivity activity) {
		return activity.adapter;
	}
	public static List getRecords(HistoryDetailActivity activity) {
		return activity.records;
	}
	public static boolean isRefreshing(HistoryDetailActivity activity) {
		return activity.refreshing;
	}
	
	
	
	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutHistoryDetail);

		listView = (XListView)findViewById(ResourceIds.idListView);
		titleText = (TextView)findViewById(ResourceIds.idTitleText);
		// Set before onRefresh2 below sends the first request.
		pageSize = Defaults.defaultLevel;
		
		// A missing extra defaults to 1; a value outside 1..3 leaves the title at its layout text.
		recordType = getIntent().getIntExtra("registratoinType", 1);
		if (recordType == 1) {
			titleText.setText(getResources().getString(ResourceIds.stringWater));
		} else if (recordType == 2) {
			titleText.setText(getResources().getString(ResourceIds.stringGas));
		} else if (recordType == 3) {
			titleText.setText(getResources().getString(ResourceIds.stringElectricity));
		}

		
		userInfo = UserInfoStore.getInstance().getUserInfo();
		records = new ArrayList();
		recordMaps = new ArrayList();

		// The adapter is built on recordMaps itself, so the rows added to or cleared from that
		// list are the ones it shows.
		adapter = new BaseListAdapter(getApplicationContext(), recordMaps, ResourceIds.layoutHistoryItem, columnKeys, columnIds);
		listView.setAdapter(adapter);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		// Called directly for the first page before the listener is attached; it sets refreshing,
		// so a pull during this load is turned away.
		onRefresh2();

		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	public final void addRecord(HouseAuthInfo openingInfo) {
		records.add(openingInfo);

		Map<String, String> map = new HashMap<String, String>();
		// The map keys are the adapter's column keys, filled from getArea, getRidgepole,
		// getRoomNum and getHouseOwner in that order.
		map.put("roomNum", openingInfo.getArea());
		map.put("registerTime", openingInfo.getRidgepole());
		map.put("upReadNum", openingInfo.getRoomNum());
		map.put("readNum", openingInfo.getHouseOwner());
		recordMaps.add(map);
	}

	// Ends whichever refresh or load-more is in progress.
	public final void getHelper() {
		if (refreshing) {
			listView.stopRefresh();
			refreshing = false;
		} else if (loadingMore) {
			listView.stopLoadMore();
			loadingMore = false;
		}
	}

	@Override
	public final void onRefresh2() {
		// While another request is running, the new gesture's indicator is stopped at once and
		// nothing is sent.
		if (loadingMore || refreshing) {
			listView.stopRefresh();
		} else {
			refreshing = true;
			loadPage(1);
		}
	}

	@Override
	public final void onLoadMore2() {
		if (loadingMore || refreshing) {
			listView.stopLoadMore();
		} else {
			// For example, with totalCount 4 and four rows shown, 4 < 4 fails, so no request is
			// made and the "all shown" toast appears.
			if (recordMaps.size() < totalCount) {
				loadingMore = true;
				loadPage(pageIndex + 1);
			} else {
				listView.stopLoadMore();
				ToastUtil.show(getApplicationContext(), "全部记录以展示完", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Both lists are cleared together so their positions stay aligned.
	 */
	public final void clearRecords() {
		records.clear();
		recordMaps.clear();
	}

	

}
