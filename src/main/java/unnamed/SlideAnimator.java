/*
 * Runs a translate animation on a target view over duration milliseconds (600 by default) and,
 * through SlideAnimationListener, notifies the stored completion callback when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.valredex.view.SlideBoxY;

public final class SlideAnimator {
	
	public View target;
	public int duration;
	public SlideCompleteListener callback;
	private float fromX;
	private float toX;
	private float fromY;
	private float toY;
	
	public SlideAnimator(SlideBoxY owner){
		duration = 600;
	}
	
	public final SlideAnimator setRange(float fromX, float toX, float fromY, float toY){
		this.fromX=0;
		this.toX=0;
		this.fromY=0;
		this.toY=toY;
		return this;
	}
	
	/**
	 * target must be assigned before start. The callback is read when the animation ends, so the
	 * one stored at that moment is notified.
	 */
	public final void start(){
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setAnimationListener(new SlideAnimationListener(this));
		target.startAnimation(animation);
	}
}
