package unnamed;

/**
 * 滑动动画结束的回调
 */
public interface SlideCompleteListener {
	void onSlideComplete();
}
