package com.valredex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ListViewHeaderClickListener;
import unnamed.ListViewLayoutListener;
import unnamed.XListViewListener;

/**
 * 下拉刷新、滚到底部加载更多的ListView。
 * 列表头的可见高度随下拉变化, 超过headerViewHeight松手即刷新; 滚动停在最后一项时加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private XListViewListener listener;
	private Header header;
	private TextView headerContainer;		// 列表头内容, 布局后取其高度
	private int headerHeight = 0;			// 列表头平时的可见高度
	private int headerViewHeight;			// 超过此高度松手即刷新
	private TextView footer;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private float lastY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		headerContainer = new TextView(context);
		headerContainer.setGravity(Gravity.CENTER);
		headerContainer.setText("下拉刷新");
		header = new Header(context, headerContainer);
		addHeaderView(header);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setText("查看更多");
		footer.setOnClickListener(new ListViewHeaderClickListener(this));
		setOnScrollListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(new ListViewLayoutListener(this));
	}

	public static View getHeaderContainer(XListView listView) {
		return listView.headerContainer;
	}

	public static int getHeaderHeight(XListView listView) {
		return listView.headerHeight;
	}

	public static int getHeaderViewHeight(XListView listView) {
		return listView.headerViewHeight;
	}

	public static void setHeaderViewHeight(XListView listView, int height) {
		listView.headerViewHeight = height;
	}

	public static Header getHeader(XListView listView) {
		return listView.header;
	}

	public static void startLoadMore(XListView listView) {
		if (!listView.loading) {
			listView.loading = true;
			listView.footer.setText("正在加载...");
			if (listView.listener != null) {
				listView.listener.onLoadMore2();
			}
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable && !pullLoadEnable) {
			addFooterView(footer);
		} else if (!enable && pullLoadEnable) {
			removeFooterView(footer);
		}
		pullLoadEnable = enable;
	}

	/**
	 * 刷新结束, 列表头收回
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerContainer.setText("下拉刷新");
			header.setVisiableHeight(headerHeight);
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setText("查看更多");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// 在顶部往下拉, 或列表头已拉出时, 改变列表头高度
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > headerHeight || deltaY > 0)) {
				header.setVisiableHeight(header.getVisiableHeight() + (int) (deltaY / 1.8f));
				headerContainer.setText(header.getVisiableHeight() > headerViewHeight ? "松开刷新数据" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullRefreshEnable && !refreshing && header.getVisiableHeight() > headerViewHeight) {
				refreshing = true;
				headerContainer.setText("正在刷新...");
				header.setVisiableHeight(headerViewHeight);
				if (listener != null) {
					listener.onRefresh2();
				}
			} else if (!refreshing) {
				header.setVisiableHeight(headerHeight);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在最后一项时加载更多
		if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 列表头: 容器的高度即可见高度, 内容(高60dp)贴底
	 */
	public static class Header extends LinearLayout {

		private LinearLayout container;

		public Header(Context context, View content) {
			super(context);
			container = new LinearLayout(context);
			container.setGravity(Gravity.BOTTOM);
			container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (60 * getResources().getDisplayMetrics().density)));
			addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		}

		public void setVisiableHeight(int height) {
			container.getLayoutParams().height = Math.max(height, 0);
			container.requestLayout();
		}

		public int getVisiableHeight() {
			return container.getLayoutParams().height;
		}
	}
}
