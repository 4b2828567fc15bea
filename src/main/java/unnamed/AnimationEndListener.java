/*
 * Keeps the stop button's loading animation running in a loop while the monitoring activity is
 * initialized, and detaches and cancels it once that flag is false.
 */
package unnamed;

import android.view.animation.Animation;

import com.prinevel.accessplatform.activity.MonitoringActivity;

final class AnimationEndListener implements Animation.AnimationListener {
    private AnimationHolder holder;

    AnimationEndListener(AnimationHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // While initialized, the same animation object is given the holder's listener again and
        // restarted, so each end event starts the next pass.
        if(this.holder.activity.initialized) {
            animation.setAnimationListener(this.holder.listener);
            MonitoringActivity.getStopButton(this.holder.activity).startAnimation(animation);
        }
        else {
            // Clearing the listener before cancel keeps cancel from calling back into this method.
            animation.setAnimationListener(null);
            animation.cancel();
            MonitoringActivity.getStopButton(this.holder.activity).setAnimation(null);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
