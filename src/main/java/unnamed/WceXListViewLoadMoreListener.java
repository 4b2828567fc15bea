/*
 * Click handler that starts loading more items in the given XListView through its static
 * startLoadMore.
 */
package unnamed;

import android.view.View;

import com.valredex.view.XListView;

/**
 * 加载更多数据时的回调
 * 
 * 
 * 
 */
public final class WceXListViewLoadMoreListener implements View.OnClickListener {

	private XListView listView;

	public WceXListViewLoadMoreListener(XListView listView) {

		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		XListView.startLoadMore(listView);
	}

}
