/*
 * Shows a paged, pull-to-refresh list of the user's notices in an XListView. loadNotices posts the
 * user's id, community and the page wanted, and hands the reply to NoticeResponseCallback. The
 * static accessors expose the paging counters, flags, lists and dialog to other classes.
 * buildNoticeItems turns Notice objects into adapter rows with day-group header rows, marking type
 * "2" notices read from the server's text and type "3" ones from a local database row.
 * handleNoticeAction records a notice as read in the matching way. Refresh and load-more start no
 * request while any of the three loading flags is set.
 */
package com.prinevel.accessplatform.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.valredex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.DbSession;
import unnamed.HttpClient;
import unnamed.Logger;
import unnamed.NoticeItemClickListener;
import unnamed.NoticeListAdapter;
import unnamed.NoticeResponseCallback;
import unnamed.Notice;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.ServerUrls;
import unnamed.StorageManager;
import unnamed.ToastUtil2;
import unnamed.User;
import unnamed.XListViewListener;

public class NoticeActivity extends BaseActivity implements View.OnClickListener, XListViewListener {
	
	private LinearLayout backButton;
	private XListView listView;
	/**
	 * Opened in onCreate from the "setting" preferences file.
	 */
	public SharedPreferences settings = null;

	private BaseListAdapter adapter;
	/**
	 * notices holds Notice objects; itemMaps holds the row maps the adapter shows, including
	 * header rows that carry only a timeTag entry.
	 */
	private List notices;
	private List itemMaps;
	private Dialog loadingDialog;
	/**
	 * Set through setTotalCount; load-more stops once notices.size() reaches it. Example: with 25
	 * in total and 20 loaded, one more page is requested.
	 */
	private int totalCount = 0;
	/**
	 * The next request asks for page currentPage + 1, or for page 1 while refreshing.
	 */
	private int currentPage = 0;
	private int pageSize = 10;
	/**
	 * refreshing, loadingMore and initialLoading each mark a request in flight; onRefresh2 and
	 * onLoadMore2 start nothing while any of them is set.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean initialLoading = false;
	private LinearLayout footerView = null;
	/**
	 * Only the first loadNotices call shows the loading dialog.
	 */
	private boolean firstLoad = true;
	
	/**
	 * The first three keys pair by position with itemViewIds for NoticeListAdapter; isRead holds a
	 * Boolean.
	 */
	private String[] mapKeys = {"title", "sendTime", "content", "isRead"};
	private int[] itemViewIds = {ResourceIds.notice_item_title, ResourceIds.notice_item_send_time, ResourceIds.notice_item_content};
	
	@Override
	protected final void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * Type "2" posts the id as "common" to the person-read URL with no callback, so the reply is
	 * not handled; type "3" stores a local Notice row that buildNoticeItems treats as read; any
	 * other type does nothing. For type "3", noticeId must parse as an int or Integer.parseInt
	 * throws.
	 */
	public final void handleNoticeAction(String noticeId, String type) {
		if (type.equals("2")) {
			HttpClient client = new HttpClient();
			
			RequestParams params = new RequestParams();
			params.put("common", noticeId);
			
			client.post(ServerUrls.getPersonReadUrl(), params, null);
		} else if (type.equals("3")) {			
			Notice notice = new Notice();
			notice.setNid(Integer.parseInt(noticeId));
			
			StorageManager manager = StorageManager.getInstance();
			
			DbSession session = manager.getSessionManager().getDbSession();
			if (session != null) {
				if (!session.tableExists(Notice.class)) {
					// When the table is missing it is created first, so the save below has a table
					// to write to.
					session.createTable(Notice.class);
				} else {
					// Any earlier row for this notice is removed before the save, so each opened
					// type-3 notice keeps one row and counts as read in buildNoticeItems.
					session.clearTable(Notice.class, "nid = ?", String.valueOf(notice.getNid()));
				}
				
				session.save(notice);
			}
			// The session is handed back after use on both paths.
			manager.getSessionManager().releaseSession(session);
		}
	}
	
	/**
	 * Rebuilds itemMaps from notices and then notifies the adapter. When notices is empty,
	 * itemMaps keeps its old rows and only the notification happens.
	 */
	public final void buildNoticeItems(List notices, List itemMaps) {
		if (notices.size() > 0) {
			itemMaps.clear();
			
			// After the first notice older than the day before yesterday, no further headers are
			// added and later send times are shown in full. Example: day categories 0, 0, 1, 3, 3
			// give the rows 今天, n1, n2, 昨天, n3, 更早, n4, n5.
			boolean moreThanThreeDays = false;
			// Bit mask of headers already added, bit 0 for today up to bit 2. The XOR only runs
			// when its bit is clear, so it sets the bit and each of those headers appears once.
			int loaded = 0;
			
			for (int i = 0; i<notices.size(); i++) {
				Map map = new HashMap();
				
				String sendTime = ((Notice)notices.get(i)).getSendTime();
				
				if (!moreThanThreeDays) {
					Map splitterMap = new HashMap();
					// A parse failure gives -1, which matches no branch, so that notice gets no
					// header.
					int tag = getDayCategory(sendTime);
					
					if (tag == 0 
							&& ((1 << tag) & loaded) != (1 << tag)) {
						
						splitterMap.put("timeTag", "今天");
						itemMaps.add(splitterMap);
						
						loaded ^= (1 << tag); 
					} else if (tag == 1 
							&& (((1 << tag) & loaded) != (1 << tag))) {
						
						splitterMap.put("timeTag", "昨天");
						itemMaps.add(splitterMap);
						
						loaded ^= (1 << tag);
					} else if (tag == 2 
							&& (((1 << tag) & loaded) != (1 << tag))) {
						
						splitterMap.put("timeTag", "前天");
						itemMaps.add(splitterMap);
						
						loaded ^= (1 << tag);
					} else if (tag == 3){
						moreThanThreeDays = true;
						
						splitterMap.put("timeTag", "更早");
						itemMaps.add(splitterMap);
					}
				}
				
				Notice notice = (Notice)notices.get(i);
				
				map.put(mapKeys[0], notice.getTitle());
				if (!moreThanThreeDays) {
					// Within the last three days only the text after the first space is kept,
					// which for "yyyy-MM-dd HH:mm:ss" is the HH:mm:ss part; a value without a
					// space makes index 1 out of range.
					map.put(mapKeys[1], notice.getSendTime().split(" ")[1]);
				} else {
					map.put(mapKeys[1], notice.getSendTime());
				}
				
				map.put(mapKeys[2], notice.getContent());
				map.put("id", notice.getNid() + "");
				map.put("type", notice.getType());
				
				if (notice.getType().equals("2")) {
					// A type "2" notice counts as read when its isRead text contains 已阅.
					map.put(mapKeys[3], notice.getIsRead().contains("已阅"));
				} else if (notice.getType().equals("3")) {
					// A type "3" notice counts as read when the local Notice table has a row with
					// its nid; a session is opened and released for each such notice.
					StorageManager manager = StorageManager.getInstance();
					
					DbSession session = manager.getSessionManager().getDbSession();
					boolean isRead = false;
					if (session != null) {
						if (session.tableExists(Notice.class)) {
							List localNotices = session.query(Notice.class, false, "nid = " + notice.getNid() + "", null, null, null, null);
							if (localNotices.size() > 0) {
								isRead = true;
							}
						}
					}
					manager.getSessionManager().releaseSession(session);
					
					map.put(mapKeys[3], isRead);
				}
				
				itemMaps.add(map);
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	/** 0 今天, 1 昨天, 2 前天, 3 更早, -1 解析失败 */
	private static int getDayCategory(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date d;
	    long dt = 0;
	    
	    int category = -1;
		try {
			d = formatter.parse(date);
			dt = d.getTime();
			
			Calendar cal = Calendar.getInstance();
	        int hours = cal.get(Calendar.HOUR_OF_DAY);
	        int minutes = cal.get(Calendar.MINUTE);
	        int seconds = cal.get(Calendar.SECOND);
	        // dts is the time since local midnight in milliseconds plus one second. Example: at
	        // 10:30:00 it is (37800 + 1) * 1000 = 37,801,000, so a notice sent 10 hours ago
	        // (36,000,000 ms) is today and one sent 11 hours ago (39,600,000 ms) is yesterday.
	        long dts = (hours*60*60)+(minutes*60)+seconds;
	        dts = ((dts + 1));
	        dts = dts * 1000;
	        
	        long ct = cal.getTimeInMillis();
	        long ad = ct - dt;
	        
	        if (ad < dts) {
	        	category = 0;
	        } else if (ad < ((60*60*24*1000) + dts)){
	        	category = 1;
	        } else if (ad < ((60*60*24*1000)*2) + dts){
	        	category = 2;
	        } else {
	        	category = 3;
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return category;
	}
	
	@Override
	public final void onRefresh2() {
		// A refresh while another request runs only stops the pull-refresh indicator.
		if (loadingMore || refreshing || initialLoading) {
			this.listView.stopRefresh();
		} else {
			refreshing = true;
			loadNotices();
		}
	}

	@Override
	public final void onLoadMore2() {
		if (loadingMore || refreshing || initialLoading) {
			this.listView.stopLoadMore();
			
			// Even while busy, the all-shown toast appears if every notice is already loaded.
			if (notices.size() >= totalCount) {
				ToastUtil2.makeText(this, "通知已全部展示").show();
			}
		} else {
			if (notices.size() < totalCount) {
				loadingMore = true;
				loadNotices();
			} else {
				this.listView.stopLoadMore();
				ToastUtil2.makeText(this, "通知已全部展示").show();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds.back_button) {
			this.finish();
		}
	}
	
	/**
	 * 在activity创建的时候会调用这个方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getApplication();
		settings = getSharedPreferences("setting", MODE_APPEND);
		
		itemMaps = new ArrayList();
		notices = new ArrayList();
		
		this.setContentView(ResourceIds.layout_notice);
		
		backButton = (LinearLayout)this.findViewById(ResourceIds.back_button);
		listView = (XListView)this.findViewById(ResourceIds.notice_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		
		adapter = new NoticeListAdapter(
				NoticeActivity.this, itemMaps, ResourceIds.layout_notice_item, mapKeys, 
				itemViewIds);
		listView.setAdapter(adapter);
		
		// Set before the listener is attached, so pull gestures during the first load are refused
		// until clearInitialLoading resets it.
		initialLoading = true;
		listView.setXListViewListener(this);
		
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		
		loadNotices();
	}
	
	private void loadNotices() {
		if (firstLoad) {
			loadingDialog = AppUtils.showLoadingDialog(this, "请稍等", false);
			firstLoad = false;
		}
		
		HttpClient client = new HttpClient();
		
		RequestParams params = new RequestParams();
		User user = StorageManager.getInstance().getUser();
		params.put("userCommunity.id", "" + user.getUid());
		params.put("userCommunity.community", user.getCommunity());
		// Example: with currentPage 2 a load-more asks for "3", while a refresh always asks for
		// "1".
		params.put("pager.currentPage", "" + (refreshing ? 1 : currentPage + 1));
		params.put("pager.pageSize", "" + pageSize);
		
		String url = ServerUrls.getMessageUrl();
		
		// The logged URL shows only the user fields; the pager values are not included in the log.
		Logger.log("NoticeActivity", url + "?userCommunity.id=" 
				+ user.getUid() + "&userCommunity.community=" + user.getCommunity()).print();
		
		// The reply goes to NoticeResponseCallback, which is given this activity.
		client.post(url, params, new NoticeResponseCallback(this));
	}
	
	/**
	 * Static accessors give other classes access to the paging state, flags, lists, list view and
	 * dialog.
	 */
	public static LinearLayout getFooterView(NoticeActivity activity) {
		return activity.footerView;
	}
	
	public static void setTotalCount(NoticeActivity activity, int totalCount) {
		activity.totalCount = totalCount;
	}
	
	public static void setFooterView(NoticeActivity activity, LinearLayout footerView) {
		activity.footerView = footerView;
	}
	
	/**
	 * Resets refreshing to false, so onRefresh2 and onLoadMore2 accept requests again;
	 * clearLoadingMore and clearInitialLoading do the same for their flags.
	 */
	public static void clearRefreshing(NoticeActivity activity, boolean refreshing) {
		activity.refreshing = false;
	}
	
	public static Dialog getLoadingDialog(NoticeActivity activity) {
		return activity.loadingDialog;
	}
	
	public static void setCurrentPage(NoticeActivity activity, int currentPage) {
		activity.currentPage = currentPage;
	}
	
	public static void clearLoadingMore(NoticeActivity activity, boolean loadingMore) {
		activity.loadingMore = false;
	}
	
	public static int getTotalCount(NoticeActivity activity) {
		return activity.totalCount;
	}
	
	public static void clearInitialLoading(NoticeActivity activity, boolean initialLoading) {
		activity.initialLoading = false;
	}
	
	public static XListView getListView(NoticeActivity activity) {
		return activity.listView;
	}
	
	public static boolean isRefreshing(NoticeActivity activity) {
		return activity.refreshing;
	}
	
	public static List getItemMaps(NoticeActivity activity) {
		return activity.itemMaps;
	}
	
	public static List getNotices(NoticeActivity activity) {
		return activity.notices;
	}
	
	public static boolean isLoadingMore(NoticeActivity activity) {
		return activity.loadingMore;
	}
	
	public static int getCurrentPage(NoticeActivity activity) {
		return activity.currentPage;
	}
	
	public static boolean isInitialLoading(NoticeActivity activity) {
		return activity.initialLoading;
	}
}
