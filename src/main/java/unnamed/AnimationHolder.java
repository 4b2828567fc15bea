/*
 * Loads the loading animation once per monitoring activity and pairs it with the end listener that
 * loops it.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prinevel.accessplatform.activity.MonitoringActivity;

public final class AnimationHolder {
    public final MonitoringActivity activity;
    Animation.AnimationListener listener;
    public Animation animation;

    public AnimationHolder(MonitoringActivity activity) {
        super();
        this.activity = activity;
        this.listener = new AnimationEndListener(this);
        this.animation = AnimationUtils.loadAnimation(activity, ResourceIds.loadingAnimation);
        // Repeat mode 1 is Animation.RESTART. With repeat count 0 each start plays once, and
        // AnimationEndListener does the looping.
        this.animation.setRepeatMode(1);
        this.animation.setRepeatCount(0);
        this.animation.setFillAfter(true);
        this.animation.setAnimationListener(this.listener);
    }
}
