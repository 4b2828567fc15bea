// Stand-in for the old libVLC API's org.videolan.libvlc.MediaList (LibVLC.getMediaList()). See LibVLC.java.
package org.videolan.libvlc;

public class MediaList {

	/** Replaces the media at position by its sub-items; a stream played here has none, so -1. */
	public int expandMedia(int position) {
		return -1;
	}
}
