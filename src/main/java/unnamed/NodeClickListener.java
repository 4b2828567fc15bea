/*
 * Callback for a tap on a tree row, receiving that row's node.
 */
package unnamed;

public interface NodeClickListener {
	
	void onNodeClick(TreeNode treeNode);
}
