/*
 * Node of a tree shown by TreeAdapter, where checked is the flag the adapter toggles to change
 * which rows show. Nodes link up through parent and down through children. Depth is derived from
 * the parent chain, while level is only the value the constructor was given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TreeNode {
	public int id;
	TreeNode parent;
	public int position;
	int level = 0;
	public String name;
	boolean checked = false;

	List children = new ArrayList();

	public TreeNode() {
	}

	public TreeNode(int id, int level, String name) {
		this.id = id;
		this.level = level;
		this.name = name;
	}

	public final int getId() {
		return id;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setParent(TreeNode parent) {
		this.parent = parent;
	}

	/**
	 * Unchecking recurses through every descendant; checking changes only this node, so its
	 * children keep their own state.
	 */
	public final void setChecked(boolean checked) {
		this.checked = checked;
		if (!checked) {
			Iterator itr = children.iterator();
			while (itr.hasNext()) {
				TreeNode node = (TreeNode) itr.next();
				node.setChecked(checked);
			}
		}
	}

	public final int getLevel() {
		return level;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final List getChildren() {
		return children;
	}

	public final boolean isRoot() {
		return (parent == null);
	}

	public final boolean isParentChecked() {
		return (parent == null ? false : parent.checked);
	}

	public final boolean isLeaf() {
		return children.size() == 0;
	}

	/**
	 * Counts parent links: a root is 0 and its child is 1.
	 */
	public final int getDepth() {
		return parent == null ? 0 : parent.getDepth() + 1;
	}
}
