/*
 * Media-scan listener that only logs each finished path under the tag "TAG"; the activity passed
 * to the constructor is not kept.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

public final class MediaScanLogger implements
		MediaScannerConnection.OnScanCompletedListener {

	public MediaScanLogger(SafenessBellActivity activity) {
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		Log.i("TAG", "Finished scanning " + path);
	}

}
