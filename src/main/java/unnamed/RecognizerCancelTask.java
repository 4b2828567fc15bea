/*
 * Runnable that cancels the activity's dialog when one is set; when the dialog field is null it
 * does nothing.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class RecognizerCancelTask implements Runnable {
    private VideoPlayerActivity cx;

    public RecognizerCancelTask(VideoPlayerActivity videoPlayerActivity) {
        this.cx = videoPlayerActivity;
    }

    @Override
    public final void run() {
        if (this.cx.dialog != null) {
            this.cx.dialog.cancel();
        }
    }
}
