// Stand-in for the old libVLC API's org.videolan.libvlc.IVideoPlayer, told the video size by the player.
// See LibVLC.java.
package org.videolan.libvlc;

public interface IVideoPlayer {
	void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);
}
