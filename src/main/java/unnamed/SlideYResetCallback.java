/*
 * Finishes a slide back to rest: it clears the animation, sets the vertical offset to 0, clears
 * the moving flag and requests layout.
 */
package unnamed;

import android.view.View;

import com.valredex.view.SlideBoxY;

public final class SlideYResetCallback implements SlideCompleteListener{
	
	private SlideBoxY box;
	
	public SlideYResetCallback(SlideBoxY box){
		this.box = box;
	}

	@Override
	public final void onSlideComplete() {
		View view = SlideBoxY.getSlideView(box);
		view.clearAnimation();
		SlideBoxY.getTouchState(box).offset[1] = 0;
		SlideBoxY.getTouchState(box).isMoving = false;
		
		box.requestLayout();
	}
}
