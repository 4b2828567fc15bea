package unnamed;

import com.valredex.view.RefreshLoadBox;

/**
 * 动画结束: 拉出层停在上拉位置
 */
public final class FooterShowEndListener implements SlideCompleteListener {

	private RefreshLoadBox box;

	public FooterShowEndListener(RefreshLoadBox box) {
		this.box = box;
	}

	@Override
	public final void onSlideComplete() {
		RefreshLoadBox.getPullView(box).clearAnimation();
		RefreshLoadBox.getTouchState(box).offset[1] = -box.getHeight() + RefreshLoadBox.getMargin(box);
		RefreshLoadBox.getTouchState(box).isMoving = false;
		box.requestLayout();
	}
}
