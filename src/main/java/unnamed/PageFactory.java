/*
 * Abstract source of fragments created by name, with a readiness flag and a navigator.
 */
package unnamed;

/**
 * 页面工厂
 * 
 * 
 */

public abstract class PageFactory {

	public abstract FragmentTransactionBase getNavigator();

	public abstract boolean isReady();

	/**
	 * 
	 * 创建页面
	 */
	public abstract BaseFragment createPage(String name);
}
