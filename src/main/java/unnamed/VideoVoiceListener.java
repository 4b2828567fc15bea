/*
 * Result callback for a voice request. Both outcomes toast the message and refresh the UI. Failure
 * makes the activity operable again, while success makes it non-operable and starts the voice
 * session.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoVoiceListener implements ResultCallback {
    private VideoPlayerActivity cx;

    public VideoVoiceListener(VideoPlayerActivity videoPlayerActivity) {
        this.cx = videoPlayerActivity;
    }

    @Override
    public final void onFailure(String s) {
        this.cx.postToast(s);
        VideoPlayerActivity.setOperatable(this.cx, true);
        this.cx.postUiUpdate();
    }

    @Override
    public final void onSuccess(String s) {
        this.cx.postToast(s);
        VideoPlayerActivity.setOperatable(this.cx, false);
        this.cx.postUiUpdate();
        this.cx.startVoiceSession();
    }
}
