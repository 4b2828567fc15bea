/*
 * Contract for dialog controllers: supply a layout id, create a state holder, and refresh the
 * views.
 */
package unnamed;

public interface DialogController {

	/**
	 * 指定当前状态下dialog的layout资源
	 */
	public int getLayoutId();

	/**
	 * 指定自定state
	 */
	public BaseViewHolder createState();

	/**
	 * 控制view更新
	 */
	public void refresh();

}
