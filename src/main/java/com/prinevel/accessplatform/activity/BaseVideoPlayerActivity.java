/*
 * Activity base for video playback that sizes a SurfaceView and its FrameLayout to the video's
 * display aspect ratio. setSurfaceSize, the IVideoPlayer callback, only stores the video size,
 * display size and sample aspect values. fitSurface later reads those values with the available
 * area and applies the layout. Until a non-zero video size has been stored, fitSurface logs and
 * returns without changing anything.
 */
package com.prinevel.accessplatform.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import org.videolan.libvlc.IVideoPlayer;

import unnamed.Logger;

/**
 * 视频播放基类,根据视频尺寸调整显示区域大小
 */
@SuppressLint("NewApi")
public class BaseVideoPlayerActivity extends Activity implements IVideoPlayer{

	private int videoHeight;
	private int videoWidth;
	private int displayHeight;
	private int displayWidth;
	private int sarNum;
	private int sarDen;
	
	private int mode = 0;
	
	/**
	 * 按视频宽高比调整SurfaceView及其容器的大小
	 */
	public final void fitSurface(int width,int height,boolean portrait,SurfaceView surfaceView,SurfaceHolder surfaceHolder,FrameLayout frameLayout) {
		double w,h;
		// The available width and height are swapped when their orientation disagrees with
		// portrait; for example, 1280x720 with portrait true becomes 720 wide and 1280 high.
		if( (width > height && portrait)
				|| (width < height && !portrait)) {
			w = height;
			h = width;
		}else{
			w = width;
			h = height;
		}
		if(w*h == 0 || videoWidth * videoHeight == 0){
			Logger.obtain("BaseVideoPlayerActivity","Invalid surface size").log();
			return;
		}
		double ar,dar;
		ar = (double)sarNum/sarDen;
		// With a 1/1 sample aspect, the display aspect is displayWidth/displayHeight; otherwise it
		// is scaled by sarNum/sarDen.
		dar = ar == 1 ? (double)displayWidth/displayHeight : (double)ar*displayWidth/displayHeight;
		// The area is shrunk along one axis to match dar. Example: a 1280x720 area with a 640x480
		// display and 1/1 aspect gives dar 1.333. Since 1.778 > 1.333, w becomes 720*1.333 = 960,
		// the frame is 960x720, and the surface is ceil(640*960/640)=960 by ceil(480*720/480)=720.
		if(w/h < dar)
			h = w/dar;
		else
			w = h*dar;
		surfaceHolder.setFixedSize(videoWidth,videoHeight);
		
		ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
		layoutParams.width = (int) Math.ceil(videoWidth*w/displayWidth);
		layoutParams.height = (int) Math.ceil(videoHeight*h/displayHeight);
		surfaceView.setLayoutParams(layoutParams);
		
		layoutParams = frameLayout.getLayoutParams();
		layoutParams.width = (int) Math.floor(w);
		layoutParams.height = (int) Math.floor(h);
		frameLayout.setLayoutParams(layoutParams);
		
		surfaceView.invalidate();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
		// Passes the stored values back to setSurfaceSize, which only stores them again, so no
		// re-layout happens here.
		setSurfaceSize(videoWidth, videoHeight, displayWidth, displayHeight, sarNum, sarDen);
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void setSurfaceSize(int videoWidth, int videoHeight,
			int displayWidth, int displayHeight, int sarNum, int sarDen) {
		this.videoHeight = videoHeight;
		this.videoWidth = videoWidth;
		this.displayHeight = displayHeight;
		this.displayWidth = displayWidth;
		this.sarNum = sarNum;
		this.sarDen = sarDen;
	}
	
}
