/*
 * Click listener that asks the given XListView to start loading more items, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valredex.view.XListView;

public final class ListViewHeaderClickListener implements View.OnClickListener {
		
		private XListView listView;
		
		public ListViewHeaderClickListener(XListView listView){
			super();
			this.listView = listView;
		}
		
		@Override  
		public final void onClick(View v) {
			XListView.startLoadMore(listView);
		}
	}
