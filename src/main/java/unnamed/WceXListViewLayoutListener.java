/*
 * Records the XListView header container's height once layout has measured it, then removes itself
 * from the view tree observer so it runs only once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.valredex.view.XListView;

/**
 * 确定XListView加载框的高度
 * 
 * 
 * 
 */
public final class WceXListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private XListView listView;

	public WceXListViewLayoutListener(XListView listView) {

		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		XListView.setHeaderViewHeight(listView, XListView.getHeaderContainer(listView).getHeight());
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
