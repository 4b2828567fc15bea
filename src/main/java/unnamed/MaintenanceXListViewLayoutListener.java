/*
 * Records the XListView header container's measured height after layout, then unregisters itself
 * so this runs only on the first layout pass.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.valredex.view.XListView;

/**
 * 加载完成所做的工作
 * 
 * 
 * 
 */
public final class MaintenanceXListViewLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private XListView listView;

	public MaintenanceXListViewLayoutListener(XListView xListView) {
		listView = xListView;
	}

	@Override
	public void onGlobalLayout() {
		XListView.setHeaderViewHeight(listView, XListView.getHeaderContainer(listView).getHeight());
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}
}
