/*
 * Runnable that shows its stored message as a toast in the given VideoPlayerActivity, so the toast
 * can be posted as a task.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class ToastRunnable implements Runnable {
    private final String message;
    private VideoPlayerActivity cx;

    public ToastRunnable(VideoPlayerActivity videoPlayerActivity, String str) {
        this.cx = videoPlayerActivity;
        this.message = str;
    }

    @Override
    public final void run() {
        ToastUtil2.makeText(this.cx, this.message).show();
    }
}
