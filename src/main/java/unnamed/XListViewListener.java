package unnamed;

/**
 * XListView的回调接口
 * 
 */

public interface XListViewListener {

	// 下拉刷新
	public void onRefresh2();

	// 加载更多
	public void onLoadMore2();
}
