/*
 * One-shot layout listener that sizes an XListView header after the first layout pass, once the
 * header container's height is known, and then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valredex.view.XListView;

public final class ListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		
		private XListView listView;
		
		public ListViewLayoutListener(XListView listView){
			this.listView = listView;
		}

		@Override
		public final void onGlobalLayout() {
			View headerContainer = XListView.getHeaderContainer(listView);
			int headerContainerHeight = headerContainer.getHeight();
			XListView.setHeaderViewHeight(listView, headerContainerHeight);
			
			// The stored header view height becomes the container height plus the header height;
			// for example, a 120 px container and a 60 px header give 180.
			XListView.setHeaderViewHeight(listView, XListView.getHeaderViewHeight(listView)+XListView.getHeaderHeight(listView));
			XListView.getHeader(listView).setVisiableHeight(XListView.getHeaderHeight(listView));
			Logger.log("xlistview", "+++++++++++++++++++ HeaderViewHeight:"+XListView.getHeaderViewHeight(listView)).print();
			
			// Removing itself keeps later layout passes from adding the header height again.
			listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
