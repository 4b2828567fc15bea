/*
 * Shutter callback whose constructor and onShutter both do nothing; the given activity is not
 * stored.
 */
package unnamed;

import android.hardware.Camera;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

public final class NoopShutterCallback implements Camera.ShutterCallback {

	public NoopShutterCallback(SafenessBellActivity activity) {

	}

	@Override
	public final void onShutter() {

	}

}
