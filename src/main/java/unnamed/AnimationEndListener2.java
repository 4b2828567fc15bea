/*
 * Starts a login when an animation finishes: the end callback first reads the held login screen's
 * input fields and then triggers the login, in that order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenlevel.smarthomehelper.activity.LoginActivity;

/**
 * ClassName: AnimationEndListener2<br/>
 * 动画监听
 */
public final class AnimationEndListener2 extends AnimatorListenerAdapter {

    private LoginActivity activity;

    public AnimationEndListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoginActivity.readInputFields(activity);
        LoginActivity.triggerLogin(activity);
    }
}
