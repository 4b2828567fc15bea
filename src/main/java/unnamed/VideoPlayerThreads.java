package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoPlayerThreads {
    public Thread receiveThread;
    public Thread sendThread;
    public CallAudioReceiver receiver;
    public final VideoPlayerActivity activity;
    public AudioSender sender;

    public VideoPlayerThreads(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    /**
     * A receiver or sender is released only when its thread is set, after that thread is
     * interrupted. Fields are cleared, so calling again does nothing.
     */
    public final void releaseAll() {
        if (this.receiveThread != null) {
            this.receiveThread.interrupt();
            if (this.receiver != null) {
                this.receiver.release();
            }
            this.receiver = null;
            this.receiveThread = null;
        }
        if (this.sendThread != null) {
            this.sendThread.interrupt();
            if (this.sender != null) {
                this.sender.release();
            }
            this.sender = null;
            this.sendThread = null;
        }
    }
}
