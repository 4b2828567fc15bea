package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoAnimationEndListener implements Animation.AnimationListener {
    private VideoPlayerActivity activity;

    public VideoAnimationEndListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        VideoPlayerActivity.getTalkButton(this.activity).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
