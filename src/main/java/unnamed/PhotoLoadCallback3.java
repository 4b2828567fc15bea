/*
 * Download callback that decodes a saved photo file and swaps it into RegistrationActivity's photo
 * view, then records the file and sets the activity's loading flag. A failed download is only
 * logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinevel.wceplatform.activity.RegistrationActivity;

import java.io.File;

public final class PhotoLoadCallback3 implements DownloadCallback
{
	public PhotoLoadCallback3(RegistrationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDownloadFailed()
	{
		DialogUtils.logInfo(getClass(), "下载失败");
	}

	@Override
	public final void onFileDownloaded(String fileSavePath)
	{
		DialogUtils.logInfo(getClass(), "fileSavePath-->" + fileSavePath);
		// Recycling the old bitmap first frees its pixel memory before the new decode, so repeated
		// downloads don't hold two images at once.
		if (RegistrationActivity.getPhotoBitmap(activity) != null)
		{
			RegistrationActivity.getPhotoBitmap(activity).recycle();
			RegistrationActivity.setPhotoBitmap(activity, (Bitmap) null);
		}
		// decodeFile returns null when the file can't be decoded, and then the image view is given
		// no bitmap.
		RegistrationActivity.setPhotoBitmap(activity, BitmapFactory.decodeFile(fileSavePath));
		RegistrationActivity.getPhotoImage(activity).setImageBitmap(RegistrationActivity.getPhotoBitmap(activity));
		RegistrationActivity.setLoading(activity, true);
		RegistrationActivity.setPhotoFile(activity, new File(fileSavePath));
	}

	private RegistrationActivity activity;
}
