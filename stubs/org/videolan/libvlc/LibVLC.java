// Stand-in for the old (pre-2015) libVLC Android API, org.videolan.libvlc.LibVLC: the player singleton. No artifact
// with this API is served, and no renderer is rebuilt here: nothing is decoded or drawn. It keeps the calls the
// app makes and reports the player events the app waits for through EventHandler: playMRL posts Playing (260) and
// Vout (274), stop posts Stopped (262).
package org.videolan.libvlc;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

public class LibVLC {
	private static LibVLC sInstance;

	private final MediaList mediaList = new MediaList();
	/** the media given to the last playMRL */
	public String mrl;

	public static synchronized LibVLC getExistingInstance() {
		return sInstance;
	}

	public static synchronized LibVLC getInstance() throws LibVlcException {
		if (sInstance == null) {
			sInstance = new LibVLC();
		}
		return sInstance;
	}

	public void init(Context context) throws LibVlcException {
	}

	public void setChroma(String chroma) {
	}

	public void setSubtitlesEncoding(String encoding) {
	}

	public void setTimeStretching(boolean timeStretching) {
	}

	public void setFrameSkip(boolean frameSkip) {
	}

	public void setVerboseMode(boolean verboseMode) {
	}

	public void setAout(int aout) {
	}

	public void setVout(int vout) {
	}

	public void setDeblocking(int deblocking) {
	}

	public void setHardwareAcceleration(int hardwareAcceleration) {
	}

	public void setEqualizer(float[] equalizer) {
	}

	public void setNetworkCaching(int networkCaching) {
	}

	public void eventVideoPlayerActivityCreated(boolean created) {
	}

	public void attachSurface(Surface surface, IVideoPlayer player) {
	}

	public void detachSurface() {
	}

	public void playMRL(String mrl) {
		this.mrl = mrl;
		EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying, new Bundle());
		Bundle vout = new Bundle();
		vout.putInt("data", 1);
		EventHandler.getInstance().callback(EventHandler.MediaPlayerVout, vout);
	}

	public void stop() {
		EventHandler.getInstance().callback(EventHandler.MediaPlayerStopped, new Bundle());
	}

	public void destroy() {
	}

	public int getVideoTracksCount() {
		return 0;
	}

	public MediaList getMediaList() {
		return mediaList;
	}
}
