/*
 * Picture callback that does nothing with the image data or the camera; the activity argument is
 * not stored.
 */
package unnamed;

import android.hardware.Camera;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

public final class NoopPictureCallback implements Camera.PictureCallback {

	public NoopPictureCallback(SafenessBellActivity activity) {

	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {

	}

}
