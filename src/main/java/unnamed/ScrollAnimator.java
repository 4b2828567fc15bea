package unnamed;

import android.view.View;

import com.valredex.view.RefreshLoadBox;

/**
 * RefreshLoadBox的纵向平移动画, 由SlideAnimator执行
 */
public final class ScrollAnimator {

	public int duration = 600;
	public View target;
	public SlideCompleteListener endAction;

	private SlideAnimator animator = new SlideAnimator(null);

	public ScrollAnimator(RefreshLoadBox box) {
	}

	public final ScrollAnimator setTranslation(float fromX, float toX, float fromY, float toY) {
		animator.setRange(fromX, toX, fromY, toY);
		return this;
	}

	public final void start() {
		animator.duration = duration;
		animator.target = target;
		animator.callback = endAction;
		animator.start();
	}
}
