/*
 * Builds and runs a horizontal TranslateAnimation on target for duration milliseconds, 600 by
 * default, with a ViewAnimationListener that receives this animator. endAction is a public slot
 * for a SlideBoxAction. target must be set before start, or start throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.valredex.view.SlideBox;

public final class SlideAnimator2 {

    public int duration = 600;

    public SlideBoxAction endAction;
    public View target;

    private float fromX;
    private float toX;
    private float fromY;
    private float toY;

    public SlideAnimator2(SlideBox slideBox) {
    }

    // 只使用第二个参数作为横向终点，其余坐标固定为0
    public final SlideAnimator2 setTranslation(float x, float y, float z, float f) {
        // For setTranslation(a, 120, c, d), the animation runs from x 0 to x 120 whatever a, c and
        // d are.
        fromX = 0;
        toX = y;
        fromY = 0;
        toY = 0;
        return this;
    }

    public final void start() {
        TranslateAnimation ta = new TranslateAnimation(fromX, toX, fromY, toY);
        ta.setDuration(duration);
        ta.setAnimationListener(new ViewAnimationListener(this));

        target.startAnimation(ta);
    }

}
