/*
 * Returns the box to rest: it clears the slide view's animation, sets the horizontal offset to 0,
 * clears the moving flag and requests layout to redraw at the origin.
 */
package unnamed;

import com.valredex.view.SlideBox;

/**
 * 重置为默认状态
 */
public final class SlideBoxResetAction implements SlideBoxAction {

    private SlideBox slideBox;

    public SlideBoxResetAction(SlideBox slideBox) {
        this.slideBox = slideBox;
    }

    @Override
    public final void execute() {
        SlideBox.getSlideView(slideBox).clearAnimation();
        SlideBox.getTouchState(slideBox).offset[0] = 0;
        SlideBox.getTouchState(slideBox).isMoving = false;
        slideBox.requestLayout();
    }

}
