package unnamed;

/**
 * 两个元素的比较：负数、0、正数分别表示小于、等于、大于
 */
public interface ItemComparator {
	int compare(Object a, Object b);
}
