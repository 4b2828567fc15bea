package unnamed;

import com.valredex.view.RefreshLoadBox;

/**
 * 动画结束: 拉出层回到原位
 */
public final class ResetEndListener implements SlideCompleteListener {

	private RefreshLoadBox box;

	public ResetEndListener(RefreshLoadBox box) {
		this.box = box;
	}

	@Override
	public final void onSlideComplete() {
		RefreshLoadBox.getPullView(box).clearAnimation();
		RefreshLoadBox.getTouchState(box).offset[1] = 0;
		RefreshLoadBox.getTouchState(box).isMoving = false;
		box.requestLayout();
	}
}
