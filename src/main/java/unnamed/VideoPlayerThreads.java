package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoPlayerThreads {
    public Thread listenThread;
    public Thread playThread;
    public CallAudioReceiver recognizer;
    public final VideoPlayerActivity activity;
    public AudioSender player;

    public VideoPlayerThreads(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    /**
     * A receiver or player is released only when its thread is set, after that thread is
     * interrupted. Fields are cleared, so calling again does nothing.
     */
    public final void releaseAll() {
        if (this.listenThread != null) {
            this.listenThread.interrupt();
            if (this.recognizer != null) {
                this.recognizer.release();
            }
            this.recognizer = null;
            this.listenThread = null;
        }
        if (this.playThread != null) {
            this.playThread.interrupt();
            if (this.player != null) {
                this.player.release();
            }
            this.player = null;
            this.playThread = null;
        }
    }
}
