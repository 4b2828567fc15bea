/*
 * Runnable that starts video playback through its starter and discards the success flag that start
 * returns.
 */
package unnamed;

final class PlaybackStartRunnable implements Runnable {
	private VideoPlaybackStarter starter;

	PlaybackStartRunnable(VideoPlaybackStarter starter) {
		this.starter = starter;
	}

	@Override
	public final void run() {
		this.starter.start();
	}
}
