package unnamed;

/**
 * SlideBox动画结束后执行的动作
 */
public interface SlideBoxAction {
	void execute();
}
