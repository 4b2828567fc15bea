package unnamed;

import android.view.SurfaceHolder;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

/**
 * The safeness bell's photo/help preview surface. The activity never opens a camera (openFrontCamera
 * has no caller), so there is nothing to show on it.
 */
public final class CameraPreviewCallback implements SurfaceHolder.Callback {

	public CameraPreviewCallback(SafenessBellActivity activity) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
