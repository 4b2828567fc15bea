/*
 * Runs one playback of a URL through the activity's VLC controller. startRunnable lets the start
 * be posted to a thread or handler, and release destroys the controller.
 */
package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoPlaybackStarter {
	public final VideoPlayerActivity activity;
	public boolean pauseFlag;
	public Runnable startRunnable;
	public String url;

	public VideoPlaybackStarter(VideoPlayerActivity activity, String url) {
		this.activity = activity;
		this.pauseFlag = false;
		// startRunnable calls start on this same instance, so posting it again replays the same
		// URL.
		this.startRunnable = new PlaybackStartRunnable(this);
		this.url = url;
	}

	/**
	 * Returns true only when all four controller calls finish without throwing; any exception
	 * shows a toast with its text and returns false.
	 */
	public final boolean start() {
		byte result;
		try {
			VideoPlayerActivity.getVlcController(this.activity).unregisterEventHandler();
			VideoPlayerActivity.getVlcController(this.activity).registerEventHandler();
			VideoPlayerActivity.getVlcController(this.activity).initLibVlc();
			VideoPlayerActivity.getVlcController(this.activity).playMedia(this.url);
			result = 1;
		} catch (Exception e) {
			ToastUtil2.makeText(this.activity.getApplicationContext(), "error" + e.toString()).show();
			result = 0;
		}
		return result == 1;
	}

	public final void release() {
		VideoPlayerActivity.getVlcController(this.activity).destroy();
	}
}
