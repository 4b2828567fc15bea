/*
 * Base ListView adapter that shows a tree as an indented flat list. The constructor flattens the
 * roots to the given expand level with AppUtils.flattenTree, keeps the rows
 * AppUtils.filterValidNodes selects as visibleNodes, and installs TreeItemClickListener on the
 * list. Subclasses only build each row's view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 *此类为树形结构适配器类
 **/
public abstract class TreeAdapter extends BaseAdapter {
	
	NodeClickListener clickListener;

	protected LayoutInflater inflater;

	protected List visibleNodes;

	private List allNodes;

	public TreeAdapter(ListView listView, Context context, List rootNodes,
			int expandLevel) throws IllegalAccessException {
		
		allNodes = AppUtils.flattenTree(rootNodes, expandLevel);


		visibleNodes = AppUtils.filterValidNodes(allNodes);
		
		inflater = LayoutInflater.from(context);
		listView.setOnItemClickListener(new TreeItemClickListener(this));
	}

	public abstract View getNodeView(TreeNode treeNode, View convertView,
			ViewGroup parent);

	/**
	 * Only non-leaf nodes toggle. Flipping checked and recomputing visibleNodes from the full list
	 * changes which rows show, and then the list redraws.
	 */
	public final void toggleNode(int position) {
		TreeNode treeNode = (TreeNode) visibleNodes.get(position);

		if (treeNode != null && !treeNode.isLeaf()) {
			treeNode.setChecked(!treeNode.checked);

			visibleNodes = AppUtils.filterValidNodes(allNodes);
			
			notifyDataSetChanged();
		}
	}

	public final void setOnNodeClickListener(NodeClickListener listener) {
		this.clickListener = listener;
	}

	public int getCount() {
		return visibleNodes.size();
	}

	public Object getItem(int position) {
		return visibleNodes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TreeNode treeNode = (TreeNode) visibleNodes.get(position);
		convertView = getNodeView(treeNode, convertView, parent);
		// Left padding is 30 pixels per depth, so a root's grandchild (depth 2) is indented 60.
		convertView.setPadding(30 * treeNode.getDepth(), 3, 3, 3);
		return convertView;
	}

}
