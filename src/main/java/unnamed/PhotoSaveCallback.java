/*
 * Writes a captured JPEG straight to the public DCIM directory under a timestamped name, asks the
 * activity to run a media scan on it and toasts the saved path. Any exception while writing is
 * caught and reported as a failure toast instead of being rethrown.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Environment;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class PhotoSaveCallback implements Camera.PictureCallback {

	private SafenessBellActivity activity;

	// construct
	public PhotoSaveCallback(SafenessBellActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		// path of the public DCIM directory
		String sdcardDirectory = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).toString();

		// The millisecond timestamp gives each shot its own name, in the form
		// PicTest_<millis>.jpg.
		String path = sdcardDirectory + File.separator + "PicTest_"
				+ System.currentTimeMillis() + ".jpg";

		File f = new File(path);
		// Creates DCIM if absent; if the file still cannot be opened, the FileOutputStream below
		// throws and the catch shows the failure toast.
		if (!f.getParentFile().exists())
			f.getParentFile().mkdir();

		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(f));
			try {
				bos.write(data);
				bos.flush();
			} finally {
				bos.close();
			}
			// The scan runs only after the stream is closed, so the scanner sees the complete
			// file.
			activity.scanMediaFile(f.getAbsolutePath());// 扫描刚存储的文件
			Toast.makeText(
					activity,
					new StringBuilder("[Test] Photo take and store in").append(
							f.toString()).toString(), Toast.LENGTH_LONG)
					.show();
		} catch (Exception error) {
			Toast.makeText(activity,
					"Picture Failed" + error.toString(),
					Toast.LENGTH_LONG).show();
		}

	}

}
