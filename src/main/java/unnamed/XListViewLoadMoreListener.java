/*
 * Marker interface: an AbsListView scroll listener type that adds no methods.
 */
package unnamed;

import android.widget.AbsListView;

public interface XListViewLoadMoreListener extends AbsListView.OnScrollListener{
}
