/*
 * Receives audio readiness from the receiver and stores it on the activity. When ready, it posts
 * the listening toast, marks the connection as successful, and cancels the connect timeout timer
 * if one exists. A false value only updates the flag.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VoiceStateHandler implements AudioReceiverListener {
    final VideoPlayerThreads owner;

    public VoiceStateHandler(VideoPlayerThreads videoPlayerThreads) {
        this.owner = videoPlayerThreads;
    }

    @Override
    public final void onAudioReady(boolean ready) {
        this.owner.activity.ready = ready;
        if (this.owner.activity.ready) {
            VideoPlayerActivity.getUiHandler(this.owner.activity).post(new ListeningToastTask(this));
            VideoPlayerActivity.setConnectSuccess(this.owner.activity, true);
            if (VideoPlayerActivity.getConnectTimeoutTimer(this.owner.activity) != null) {
                VideoPlayerActivity.getConnectTimeoutTimer(this.owner.activity).cancel();
            }
        }
    }
}
