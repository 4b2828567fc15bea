/*
 * Mirror of the left action: after clearing the animation, the offset becomes width minus margin
 * (width 400 and margin 60 give 340), the moving flag is cleared and layout is requested.
 */
package unnamed;

import com.valredex.view.SlideBox;

/**
 * 向右滑动至固定位置
 */
public final class SlideBoxRightAction implements SlideBoxAction {

    private SlideBox slideBox;

    public SlideBoxRightAction(SlideBox slideBox) {
        this.slideBox = slideBox;
    }

    @Override
    public final void execute() {
        SlideBox.getSlideView(slideBox).clearAnimation();
        SlideBox.getTouchState(slideBox).offset[0] = slideBox.getWidth() - SlideBox.getMargin(slideBox);
        SlideBox.getTouchState(slideBox).isMoving = false;
        slideBox.requestLayout();
    }

}
