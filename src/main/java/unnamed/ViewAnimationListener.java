/*
 * Runs the owning SlideAnimator2's end action, if set, when its animation ends; start and repeat
 * events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

final class ViewAnimationListener implements Animation.AnimationListener{
	
	private SlideAnimator2 owner;
	
	ViewAnimationListener(SlideAnimator2 owner) {
		this.owner = owner;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		if(owner.endAction!=null){
			owner.endAction.execute();
		}
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
