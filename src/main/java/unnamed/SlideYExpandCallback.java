/*
 * Finishes an expand slide. It clears the animation, stores the box height minus the margin as the
 * vertical offset (800 - 100 = 700, for example), clears the moving flag and requests layout.
 */
package unnamed;

import android.view.View;

import com.valredex.view.SlideBoxY;

public final class SlideYExpandCallback implements SlideCompleteListener{
	
	private SlideBoxY box;
	
	public SlideYExpandCallback(SlideBoxY box){
		this.box = box;
	}
	
	@Override
	public final void onSlideComplete() {
		View view = SlideBoxY.getSlideView(box);
		view.clearAnimation();
		
		SlideYState state = SlideBoxY.getTouchState(box);
		int magin = SlideBoxY.getMargin(box);
		int slideLen = box.getHeight()-magin;
		state.offset[1] = slideLen;
		SlideBoxY.getTouchState(box).isMoving = false;
		box.requestLayout();
	}
}
