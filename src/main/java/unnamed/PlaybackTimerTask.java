/*
 * Timer task that tells the video player activity to release its resources when the timer fires,
 * running on the timer's thread.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

import java.util.TimerTask;

public final class PlaybackTimerTask extends TimerTask {
	private VideoPlayerActivity activity;

	public PlaybackTimerTask(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.releaseResources();
	}
}
