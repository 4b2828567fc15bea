/*
 * Routes list taps to TreeAdapter. The tapped node is toggled first, then any NodeClickListener
 * receives the node at that position in the refreshed visible list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class TreeItemClickListener implements AdapterView.OnItemClickListener {

	private TreeAdapter adapter;

	TreeItemClickListener(TreeAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		adapter.toggleNode(position);
		
		if (null != adapter.clickListener) {
			TreeNode treeNode = (TreeNode) adapter.visibleNodes.get(position);
			adapter.clickListener.onNodeClick(treeNode);
		}
	}
}
