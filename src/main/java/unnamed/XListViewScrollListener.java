package unnamed;

import android.widget.AbsListView;

/**
 * listview的滚动监听接口
 * 
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener{

}
