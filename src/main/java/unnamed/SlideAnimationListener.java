/*
 * Forwards the end of a SlideAnimator's translation to its completion callback, if one is set;
 * start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener{
	
	private SlideAnimator animator;
	
	SlideAnimationListener(SlideAnimator animator) {
		this.animator = animator;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if(animator.callback!=null){
			animator.callback.onSlideComplete();
		}
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
