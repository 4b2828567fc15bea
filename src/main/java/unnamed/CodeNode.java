package unnamed;

/**
 * 编码节点：一个值，及左右两个子节点
 */
public final class CodeNode {
	public int value;
	public CodeNode left;
	public CodeNode right;
}
