/*
 * Click handler that asks the given XListView to start loading more items through its static
 * startLoadMore.
 */
package unnamed;

import android.view.View;

import com.valredex.view.XListView;

/**
 *一直加载直到所有信息都加载完
 * 
 * 
 */
public final class MaintenanceXListViewLoadMoreListener implements
		View.OnClickListener {
	private XListView listView;

	public MaintenanceXListViewLoadMoreListener(XListView xListView) {
	   listView = xListView;
	}

	@Override
	public void onClick(View v) {

		XListView.startLoadMore(listView);

	}

}
